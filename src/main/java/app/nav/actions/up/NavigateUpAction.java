package app.nav.actions.up;

import androidx.navigation.fragment.NavHostFragment;

import q.m;
import q.s.c.i;

/**
 * Zero-argument callback. The owner's outer fragment is looked up on each call, not when the
 * callback is built.
 */
public final class NavigateUpAction extends i implements q.s.b.a {
  public final NavUpCallbacks $owner;

  @Override
  public Object invoke() {
    NavHostFragment.x0(this.$owner.this$0).h();
    return m.a;
  }

  public NavigateUpAction(NavUpCallbacks owner) {
    super(0);
    this.$owner = owner;
  }
}
