package app.nav.actions.finishedgoods;

import q.m;
import q.s.c.i;

/**
 * Stateless no-op callback. Reuse INSTANCE instead of creating new ones.
 */
public final class EmptyFinishedGoodsAction extends i implements q.s.b.a {
  public static final EmptyFinishedGoodsAction INSTANCE;

  @Override
  public Object invoke() {
    return m.a;
  }

  static {
    INSTANCE = new EmptyFinishedGoodsAction();
  }

  public EmptyFinishedGoodsAction() {
    super(0);
  }
}
