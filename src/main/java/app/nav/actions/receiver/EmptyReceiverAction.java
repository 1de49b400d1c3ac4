/*
 * Zero-argument callback that does nothing and returns Unit. Its single INSTANCE is created once
 * in the static initializer and shared.
 */
package app.nav.actions.receiver;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class EmptyReceiverAction extends Lambda implements kotlin.jvm.functions.Function0 {
  public static final EmptyReceiverAction INSTANCE;

  @Override
  public Object invoke() {
    return Unit.INSTANCE;
  }

  static {
    INSTANCE = new EmptyReceiverAction();
  }

  public EmptyReceiverAction() {
    super(0);
  }
}
