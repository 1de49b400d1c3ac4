/*
 * Navigation callbacks for a ReceiverWOScanContainerFragment, reached through a ScanCallback
 * owner. Variant 0 pops the current destination off that fragment's navigation back stack, and
 * variant 1 moves to the object scan screen through a fixed action id. Any other variant reaches
 * throw null, which raises NullPointerException.
 */
package unnamed;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.NavHostFragment;

import app.scan.BaseNavFragment;

import com.velvenix.mobile.R;
import com.velvenix.mobile.ui.label_type.receiver_work_order.ReceiverWOScanContainerFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ReceiverWoNavigation extends Lambda implements kotlin.jvm.functions.Function0 {
    // Selects which of the merged actions this instance runs.
    public final int variant;
    public final Object owner;

    public ReceiverWoNavigation(int variant, Object owner) {
        super(0);
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // owner must be a ReceiverWOScanContainerFragment.ScanCallback, and both variants act on
        // its outer fragment.
        switch (this.variant) {
            case 0:
                // findNavController finds the controller that hosts this fragment. The boolean
                // from popBackStack, false when nothing was popped, is ignored.
                NavHostFragment.findNavController(((ReceiverWOScanContainerFragment.ScanCallback) this.owner).outer).popBackStack();
                return Unit.INSTANCE;
            case 1:
                BaseNavFragment baseNavFragment = ((ReceiverWOScanContainerFragment.ScanCallback) this.owner).outer;
                // The directions carry only the action id, with no arguments for the destination.
                ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.action_receiverWOScanContainerFragment_to_objectScanFragment);
                baseNavFragment.navigateTo(directions);
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
