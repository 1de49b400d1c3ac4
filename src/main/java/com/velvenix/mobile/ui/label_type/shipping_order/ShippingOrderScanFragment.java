/*
 * Scan screen for the batch item picked on the shipping order list. initViews takes that item from
 * the view model's selectedItem, keeps it in listItem and shows its variety after a material
 * label. A scan then opens a VolumeDialog for the item, passing the activity, the view model and
 * an action that navigates up from this fragment. No progress step or description is shown, since
 * both getters return null.
 */
package com.velvenix.mobile.ui.label_type.shipping_order;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import app.scan.ScanViewModelHolder;
import app.nav.actions.up.NavigateUpAction;
import app.dialog.VolumeDialog;
import app.scan.ui.ScanBaseFragment;

import com.velvenix.mobile.R;
import com.velvenix.mobile.data.model.BatchItem;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShippingOrderScanFragment extends ScanBaseFragment {
    public HashMap viewCache;
    /**
     * Filled in initViews; the scan action passes it to the dialog as it stands when the scan is
     * handled.
     */
    public BatchItem listItem;
    public final int scanHintRes;
    public final NavDirections toObjectScan;
    public final int titleRes;

    /**
     * Looks up the id in the cache, or searches the root view and caches the result; returns null
     * while the fragment has no view.
     */
    @Override
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public NavDirections getRetryTarget() {
        return this.toObjectScan;
    }

    @Override
    public int getScanHintResId() {
        return this.scanHintRes;
    }

    @Override
    public Function0<Unit> createScanAction(String barcode) {
        // The barcode argument is not read, so every scan opens the same dialog for listItem.
        final class ProcessItemAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                VolumeDialog dialog = new VolumeDialog();
                FragmentActivity activity = ShippingOrderScanFragment.this.requireActivity();
                ScanViewModelHolder viewModel = ShippingOrderScanFragment.this.getViewModel();
                BatchItem item = ShippingOrderScanFragment.this.listItem;
                // NavigateUpAction wraps this fragment and is given to the dialog to run.
                dialog.show(activity, viewModel, item, new NavigateUpAction(ShippingOrderScanFragment.this));
                return Unit.INSTANCE;
            }

            public ProcessItemAction() {
                super(0);
            }
        }
        return new ProcessItemAction();
    }

    @Override
    public Integer getProgressDescriptionResId() {
        return null;
    }

    @Override
    public Integer getTitleResId() {
        return Integer.valueOf(this.titleRes);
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
        super.initViews();
        BatchItem selectedItem = getViewModel().selectedItem;
        // A missing selection ends in a NullPointerException, since the screen has no item to show
        // without it.
        if (selectedItem != null) {
            this.listItem = selectedItem;
            TextView materialName = (TextView) getCachedView(R.id.materialName);
            // Text is the material string, a colon and a space, then the variety; for variety X it
            // reads "<material>: X", and the view is then made visible.
            StringBuilder builder = new StringBuilder();
            builder.append(getString(R.string.material));
            builder.append(": ");
            BatchItem batchItem = this.listItem;
            builder.append(batchItem.getVariety());
            materialName.setText(builder.toString());
            materialName.setVisibility(View.VISIBLE);
            return;
        }
        throw new NullPointerException();
    }

    public ShippingOrderScanFragment() {
        // Fixes the scan hint, the title and the retry action that leads back to object scan.
        super(true, false, false, 6, null);
        this.scanHintRes = R.string.start_scanning_location;
        this.toObjectScan = new ActionOnlyNavDirections(R.id.action_shippingOrderScanFragment_to_objectScanFragment);
        this.titleRes = R.string.f_shipping_order;
    }
}
