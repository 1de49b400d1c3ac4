/*
 * Scans material labels for the single batch item chosen on the previous screen. initViews copies
 * the view model's selectedItem into listItem, titles the screen with the label string plus the
 * object id, and shows the item's variety. Each scanned barcode runs the function built by
 * createScanAction. A match opens a VolumeDialog whose completion action navigates up; a mismatch
 * posts a material-mismatch result. View lookups use an id cache cleared in onDestroyView.
 */
package com.velvenix.mobile.ui.label_type.bol;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import app.dialog.VolumeDialog;
import app.nav.actions.up.NavigateUpAction;
import app.scan.ScanViewModelHolder;
import app.scan.ui.ScanBaseFragment;

import com.velvenix.mobile.R;
import com.velvenix.mobile.data.model.BatchItem;
import com.velvenix.mobile.data.model.OperationResult;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BolScanFragment extends ScanBaseFragment {

    public HashMap viewCache;
    /**
     * Holds the most recently opened dialog; null until the first matching scan.
     */
    public VolumeDialog scanDialog;
    /**
     * Assigned in initViews, so scan actions rely on initViews having run first.
     */
    public BatchItem listItem;
    public final int scanHintRes;
    public final NavDirections toObjectScan;

    public BolScanFragment() {
        super(true, false, false, 6, null);
        scanHintRes = R.string.start_scanning_material_label;
        toObjectScan = new ActionOnlyNavDirections(R.id.action_bolScanFragment_to_objectScanFragment);
    }

    @Override
    public Function0<Unit> createScanAction(final String barcode) {
        return () -> {
            VolumeDialog currentDialog = scanDialog;
            if (currentDialog != null) {
                Dialog dialog = currentDialog.getDialog();
                // Scans are ignored while the dialog is showing, or when it has no Dialog. For
                // example, a matching scan opens the dialog, a second scan is dropped while it is
                // open, and once it is closed a scan is handled again.
                if (dialog == null || dialog.isShowing()) {
                    return Unit.INSTANCE;
                }
            }

            // only the barcode of the selected item's label opens the dialog
            if (barcode.equals(listItem.getBarcode())) {
                VolumeDialog volumeDialog = scanDialog = new VolumeDialog();
                FragmentActivity activity = requireActivity();
                ScanViewModelHolder viewModel = getViewModel();
                volumeDialog.show(activity, viewModel, listItem, new NavigateUpAction(this));
            } else {
                // postValue delivers the result asynchronously on the main thread rather than
                // immediately.
                getViewModel().resultLiveData.postValue(new OperationResult(OperationResult.MATERIAL_NUMBER_DO_NOT_MATCH, null, null));
            }
            return Unit.INSTANCE;
        };
    }

    @Override
    public NavDirections getRetryTarget() {
        return toObjectScan;
    }

    @Override
    public Integer getTitleResId() {
        // No title resource is given; a title string is built and assigned in initViews instead.
        return null;
    }

    @Override
    public int getScanHintResId() {
        return scanHintRes;
    }

    @Override
    public Integer getProgressDescriptionResId() {
        return null;
    }

    @Override
    public Integer getProgressStepResId() {
        return null;
    }

    @Override
    public void onDestroyView() {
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

    @Override
    public void initViews() {
        BatchItem selectedItem = getViewModel().selectedItem;
        if (selectedItem == null) {
            // Fails fast when the screen is opened without an item having been selected in
            // BolFragment.
            throw new NullPointerException();
        }
        listItem = selectedItem;
        // Assigned before super.initViews() runs.
        title = getString(R.string.f_bol_label) + " - #" + getViewModel().getObjectId();
        super.initViews();
        TextView materialName = (TextView)getCachedView(R.id.materialName);
        StringBuilder builder = (new StringBuilder()).append(getString(R.string.material)).append(": ");
        // Shows the material string, a colon, then the item's variety.
        materialName.setText(builder.append(listItem.getVariety()).toString());
        // Made visible explicitly after the text is set.
        materialName.setVisibility(View.VISIBLE);
    }

    @Override
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        // A miss or a stored null leads to findViewById; with no root view the call returns null
        // and stores nothing.
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
