package unnamed;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import app.scan.BaseNavFragment;

import com.velvenix.mobile.R;
import com.velvenix.mobile.ui.label_type.receiver_work_order.ReceiverCheckScanFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ReceiverCheckHideProgress extends Lambda implements kotlin.jvm.functions.Function0 {
    // Selects which of the merged actions this instance runs.
    public final int variant;
    public final Object owner;

    public ReceiverCheckHideProgress(int variant, Object owner) {
        super(0);
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            // Variant 0 navigates to the object scan screen using the receiver check action id.
            case 0:
                BaseNavFragment baseNavFragment = ((ReceiverCheckScanFragment.ScanCallback) this.owner).outer;
                ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.action_receiverCheckScanFragment_to_objectScanFragment);
                baseNavFragment.navigateTo(directions);
                return Unit.INSTANCE;
            case 1:
                View progressBar = ((ReceiverCheckScanFragment.ScanCallback) this.owner).outer.getCachedView(R.id.progress);
                if (progressBar != null) {
                    // With View.GONE the bar takes no layout space. A missing
                    // progress view is skipped rather than failing.
                    progressBar.setVisibility(View.GONE);
                }
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
