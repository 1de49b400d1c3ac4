package unnamed;

import app.scan.BaseNavFragment;

import com.velvenix.mobile.R;
import com.velvenix.mobile.ui.label_type.receiver_work_order.ReceiverWOScanContainerFragment$ScanCallback;

public final class ReceiverWoNavigation extends q.s.c.i implements q.s.b.a {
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
        // owner must be a ReceiverWOScanContainerFragment$ScanCallback, and both variants act on
        // its outer fragment.
        switch (this.variant) {
            case 0:
                o.i.b.f.p(((ReceiverWOScanContainerFragment$ScanCallback) this.owner).outer).g();
                return q.m.a;
            case 1:
                BaseNavFragment baseNavFragment = ((ReceiverWOScanContainerFragment$ScanCallback) this.owner).outer;
                // Variant 1 navigates from the receiver container screen to the object scan screen
                // by this action id.
                o.q.a directions = new o.q.a(R.id.action_receiverWOScanContainerFragment_to_objectScanFragment);
                baseNavFragment.navigateTo(directions);
                return q.m.a;
            default:
                throw null;
        }
    }
}
