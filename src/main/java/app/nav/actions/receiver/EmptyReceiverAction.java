package app.nav.actions.receiver;

import q.m;
import q.s.c.i;

/**
 * Stateless no-op callback. Reuse INSTANCE instead of creating new ones.
 */
public final class EmptyReceiverAction extends i implements q.s.b.a {
  public static final EmptyReceiverAction INSTANCE;

  @Override
  public Object invoke() {
    return m.a;
  }

  static {
    INSTANCE = new EmptyReceiverAction();
  }

  public EmptyReceiverAction() {
    super(0);
  }
}
