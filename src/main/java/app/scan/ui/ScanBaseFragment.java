/*
 * Base scan screen: subclasses supply the hint, the optional progress step and description texts,
 * and the action to run for a barcode. initViews fills the shared f_scan layout and wires the
 * accept and close buttons to ScanButtonClickListener, and onActivityReady subscribes to
 * barcodeEvent so a hardware scan fills the input and runs the same createScanAction as typed
 * text. Views come from a per-fragment id cache emptied in onDestroyView.
 */
package app.scan.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.nav.actions.BaseToolbarFragment;

import com.velvenix.mobile.R;

import java.util.HashMap;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ScanBaseFragment extends BaseToolbarFragment {
    /**
     * When true, initViews hides both progress views; it is set only by the constructor.
     */
    public boolean hideProgressText;
    /**
     * Maps Integer view ids to views and is created on first lookup; an id not found stores null,
     * which the next call treats as a miss and looks up again.
     */
    public HashMap viewCache;

    // Looks a view up by id once and keeps it in the cache
    @Override
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            // While rootView is null, nothing is cached, so a later call can still find the view.
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public ScanBaseFragment() {
        // Mask 7 sets bits 1, 2 and 4, so all three flags are false.
        this(false, false, false, 7, null);
    }

    public ScanBaseFragment(boolean hideProgressText, boolean hideBackIcon, boolean showExitDialog) {
        // The superclass takes showExitDialog first and hideBackIcon second, the reverse of this
        // constructor's order.
        super(showExitDialog, hideBackIcon);
        this.hideProgressText = hideProgressText;
    }

    // Bits of defaults mark which arguments fall back to false
    public ScanBaseFragment(boolean hideProgressText, boolean hideBackIcon, boolean showExitDialog, int defaults, DefaultConstructorMarker marker) {
        // For example, defaults 5 (bits 1 and 4) forces hideProgressText and showExitDialog to
        // false and keeps the passed hideBackIcon.
        this((defaults & 1) != 0 ? false : hideProgressText, (defaults & 2) != 0 ? false : hideBackIcon, (defaults & 4) != 0 ? false : showExitDialog);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Hiding runs before the texts are set, so a subclass that also returns step or
        // description ids still gets text written into the hidden views.
        if (this.hideProgressText) {
            View progressDescription = getCachedView(R.id.progressDescription);
            if (progressDescription != null) {
                progressDescription.setVisibility(View.GONE);
            }
            View progressStep = getCachedView(R.id.progressStep);
            if (progressStep != null) {
                progressStep.setVisibility(View.GONE);
            }
        }
        // A null id from the subclass leaves the layout's own text in place.
        Integer progressStepResId = getProgressStepResId();
        if (progressStepResId != null) {
            int stepResId = progressStepResId.intValue();
            // Unlike the hide branch above, a missing view here fails the not-null check instead
            // of being skipped.
            TextView progressStep = (TextView) getCachedView(R.id.progressStep);
            Intrinsics.checkExpressionValueIsNotNull(progressStep, "progressStep");
            progressStep.setText(getString(stepResId));
        }
        Integer progressDescriptionResId = getProgressDescriptionResId();
        if (progressDescriptionResId != null) {
            int descriptionResId = progressDescriptionResId.intValue();
            TextView progressDescription = (TextView) getCachedView(R.id.progressDescription);
            Intrinsics.checkExpressionValueIsNotNull(progressDescription, "progressDescription");
            progressDescription.setText(getString(descriptionResId));
        }
        TextView scanHint = (TextView) getCachedView(R.id.scanHint);
        Intrinsics.checkExpressionValueIsNotNull(scanHint, "scanHint");
        scanHint.setText(getString(getScanHintResId()));
        // Mode 0 submits the text in barcodeInput and mode 1 closes the order; both buttons must
        // exist in the view for setOnClickListener to be reached.
        getCachedView(R.id.acceptButton).setOnClickListener(new ScanButtonClickListener(0, this));
        getCachedView(R.id.closeButton).setOnClickListener(new ScanButtonClickListener(1, this));
    }

    public abstract kotlin.jvm.functions.Function0<Unit> createScanAction(String barcode);

    @Override
    public int getLayoutResId() {
        return R.layout.f_scan;
    }

    public abstract Integer getProgressDescriptionResId();

    public abstract Integer getProgressStepResId();

    public abstract int getScanHintResId();

    @Override
    public void onActivityReady() {
        super.onActivityReady();
        // Observing with the view lifecycle owner ends the subscription when the view is
        // destroyed, and gives barcodeEvent the active observer that BarcodeDataListener needs
        // before it posts.
        getViewModel().barcodeEvent.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                String barcode = (String) value;
                EditText barcodeInput = (EditText) ScanBaseFragment.this.getCachedView(R.id.barcodeInput);
                // The scanned text is shown in the input first, so pressing accept afterwards
                // submits the same value again.
                barcodeInput.setText(barcode);
                Intrinsics.checkExpressionValueIsNotNull(barcode, "it");
                ScanBaseFragment.this.createScanAction(barcode).invoke();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Clears the cached views after the superclass onDestroyView has run, so later lookups go back to
        // findViewById.
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }
}
