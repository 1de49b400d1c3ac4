package app.scan.nav.up;

import androidx.navigation.fragment.NavHostFragment;

import q.m;
import q.s.c.i;

public final class NavigateUpAction extends i implements q.s.b.a {
    public final NavUpCallbacks owner;

    public NavigateUpAction(NavUpCallbacks navUpCallbacks) {
        super(0);
        this.owner = navUpCallbacks;
    }

    @Override
    public Object invoke() {
        // The nav controller is looked up from the owner's this$0 each time invoke runs, not at
        // construction. findNavController throws IllegalStateException if that fragment has no
        // NavController.
        NavHostFragment.findNavController(this.owner.this$0).h();
        return m.a;
    }
}
