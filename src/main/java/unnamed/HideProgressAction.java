/*
 * Hides the progress view of the fragment reached through the outer field of a BatchEntryCallback
 * owner, as a no-argument callback returning Unit. Both valid variants do the same thing, and any
 * other variant reaches throw null, raising NullPointerException.
 */
package unnamed;

import android.view.View;

import com.velvenix.mobile.R;
import com.velvenix.mobile.ui.label_type.ScanRelatedBatchFragment.BatchEntryCallback;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class HideProgressAction extends Lambda implements kotlin.jvm.functions.Function0 {
    // Selects which of the merged actions this instance runs.
    public final int variant;
    public final Object owner;

    public HideProgressAction(int variant, Object owner) {
        super(0);
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                View progressBar = ((BatchEntryCallback) this.owner).outer.getCachedView(R.id.progress);
                // A missing progress view is skipped rather than failing, so the callback still
                // returns Unit.
                if (progressBar != null) {
                    // GONE also frees the layout space the bar took.
                    progressBar.setVisibility(View.GONE);
                }
                return Unit.INSTANCE;
            case 1:
                View otherProgressBar = ((BatchEntryCallback) this.owner).outer.getCachedView(R.id.progress);
                if (otherProgressBar != null) {
                    otherProgressBar.setVisibility(View.GONE);
                }
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
