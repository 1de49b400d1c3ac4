package app.nav.actions.up;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument callback. The owner's nav controller is looked up on each call, not when the
 * callback is built.
 */
public final class NavigateUpAction extends Lambda implements kotlin.jvm.functions.Function0 {
  public final Fragment owner;

  @Override
  public Object invoke() {
    NavHostFragment.findNavController(this.owner).navigateUp();
    return Unit.INSTANCE;
  }

  public NavigateUpAction(Fragment owner) {
    super(0);
    this.owner = owner;
  }
}
