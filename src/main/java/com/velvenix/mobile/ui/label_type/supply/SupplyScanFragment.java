/*
 * First step of a supply inventory order, where the user scans a pallet label. The title, step
 * counter, description and hint all come from string resources fixed in the constructor. A scan
 * stores the barcode as the pending update's batch and opens the supply order screen, which shows
 * that batch and asks for the quantity. The retry target leads back to object scan.
 */
package com.velvenix.mobile.ui.label_type.supply;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import app.scan.BaseNavFragment;
import app.scan.ui.ScanBaseFragment;

import com.velvenix.mobile.R;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SupplyScanFragment extends ScanBaseFragment {
    public static final int INITIAL_STATE;
    public HashMap viewCache;
    public final int titleRes;
    public final int progressStepRes;
    public final int progressDescriptionRes;
    public final int scanHintRes;
    public final NavDirections toObjectScan;

    @Override
    public View getCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    @Override
    public NavDirections getRetryTarget() {
        return this.toObjectScan;
    }

    @Override
    public Integer getTitleResId() {
        return this.titleRes;
    }

    @Override
    public int getScanHintResId() {
        return this.scanHintRes;
    }

    @Override
    public Integer getProgressDescriptionResId() {
        return Integer.valueOf(this.progressDescriptionRes);
    }

    @Override
    public Integer getProgressStepResId() {
        return Integer.valueOf(this.progressStepRes);
    }

    /**
     * The scanned pallet becomes the pending update's batch, then the supply order screen opens.
     */
    @Override
    public Function0<Unit> createScanAction(String barcode) {
        // Captures the barcode argument, so each scan builds a fresh action around its own value.
        final class OpenOrderAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                BaseNavFragment fragment = SupplyScanFragment.this;
                // Must come before navigating, since SupplyOrderFragment.initViews reads the batch
                // from the pending update to fill its name view.
                fragment.getViewModel().getRepository().getPendingUpdate().setBatch(barcode);
                fragment.navigateTo(new ActionOnlyNavDirections(R.id.action_supplyScanFragment_to_supplyOrderFragment));
                return Unit.INSTANCE;
            }

            public OpenOrderAction() {
                super(0);
            }
        }
        return new OpenOrderAction();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache stops lookups from returning views of the destroyed hierarchy.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    static {
        INITIAL_STATE = 0;
    }

    public SupplyScanFragment() {
        // Unlike ShippingOrderScanFragment, this screen supplies both a progress step and a
        // progress description.
        super(false, false, false, 7, null);
        this.titleRes = R.string.supply_inventory_order;
        this.progressStepRes = R.string.one_of_two;
        this.progressDescriptionRes = R.string.scan_label_all_caps;
        this.scanHintRes = R.string.scan_pallet;
        this.toObjectScan = new ActionOnlyNavDirections(R.id.action_supplyScanFragment_to_objectScanFragment);
    }
}
