/*
 * Zero-argument callback that does nothing and returns Unit. The single INSTANCE, built once in
 * the static initializer, is shared wherever a no-op is needed.
 */
package app.nav.actions.finishedgoods;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class EmptyFinishedGoodsAction extends Lambda implements kotlin.jvm.functions.Function0 {
  public static final EmptyFinishedGoodsAction INSTANCE;

  @Override
  public Object invoke() {
    return Unit.INSTANCE;
  }

  static {
    INSTANCE = new EmptyFinishedGoodsAction();
  }

  public EmptyFinishedGoodsAction() {
    super(0);
  }
}
