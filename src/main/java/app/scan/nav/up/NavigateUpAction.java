package app.scan.nav.up;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class NavigateUpAction extends Lambda implements kotlin.jvm.functions.Function0 {
    public final Fragment owner;

    public NavigateUpAction(Fragment owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        // The nav controller is looked up from the owner each time invoke runs, not at
        // construction. findNavController throws IllegalStateException if that fragment has no
        // NavController.
        NavHostFragment.findNavController(this.owner).navigateUp();
        return Unit.INSTANCE;
    }
}
