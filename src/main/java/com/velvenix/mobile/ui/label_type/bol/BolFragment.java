/*
 * Shows the object's batch items through BaseItemsFragment, with itself as the item-select
 * listener. Tapping an item stores it as the view model's selectedItem and opens the scan screen
 * for that item. The finalize button shows the progress bar and calls resetState. An
 * upload-succeeded event hides the bar and returns to object scan. Exiting clears the processed
 * flag on every batch item first, and views come from a lazy id cache cleared in onDestroyView.
 */
package com.velvenix.mobile.ui.label_type.bol;

import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import app.livedata.SingleLiveEvent;
import app.nav.actions.BaseItemsFragment;
import app.workorder.adapter.BatchItemAdapter;

import com.google.android.material.button.MaterialButton;
import com.velvenix.mobile.R;
import com.velvenix.mobile.data.model.BarcodeResponse;
import com.velvenix.mobile.data.model.BatchItem;
import com.velvenix.mobile.data.model.ObjectItem;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BolFragment extends BaseItemsFragment implements BatchItemAdapter.BatchItemSelectListener {

    public HashMap viewCache;
    public final int titleRes;
    public final NavDirections toObjectScan;

    public BolFragment() {
        super(true);
        titleRes = R.string.f_bol_label;
        toObjectScan = new ActionOnlyNavDirections(R.id.action_bolFragment_to_objectScanFragment);
    }

    @Override
    public NavDirections getRetryTarget() {
        return toObjectScan;
    }

    @Override
    public Integer getTitleResId() {
        return titleRes;
    }

    @Override
    public Function0<Unit> getExitCallback() {
        return () -> {
            // Assumes both the barcode response and its object item are non-null.
            BarcodeResponse barcodeResponse = BolFragment.this.getViewModel().getBarcodeResponse();
            ObjectItem objectItem = barcodeResponse.getObjectItem();
            // Resetting every item means the list starts with nothing processed the next time it
            // is opened.
            for (BatchItem item : objectItem.getBatchItems()) {
                item.setProcessed(false);
            }

            BolFragment.this.navigateTo(new ActionOnlyNavDirections(com.velvenix.mobile.R.id.action_bolFragment_to_objectScanFragment));
            return Unit.INSTANCE;
        };
    }

    @Override
    public Function0<Unit> getItemClickAction(BatchItem item) {
        return () -> {
            // Must be set before navigating, because BolScanFragment.initViews throws
            // NullPointerException when selectedItem is null.
            BolFragment.this.getViewModel().selectedItem = item;
            BolFragment.this.navigateTo(new ActionOnlyNavDirections(com.velvenix.mobile.R.id.action_bolFragment_to_bolScanFragment));
            return Unit.INSTANCE;
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the cached views so a recreated view does not reuse the destroyed ones.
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
    public void onActivityReady() {
        super.onActivityReady();
        SingleLiveEvent loadingEvent = this.getViewModel().uploadSucceededLiveData;
        LifecycleOwner owner = this.getViewLifecycleOwner();
        // Tied to the view lifecycle owner. Each upload event hides the bar (8 is View.GONE) and
        // goes back to object scan.
        loadingEvent.observe(owner, new Observer<Object>() {
            @Override
            public void onChanged(Object result) {
                ProgressBar progress = (ProgressBar)BolFragment.this.getCachedView(R.id.progress);
                // Guards against the event arriving while getView is null, since getCachedView
                // then returns null.
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }

                BolFragment.this.navigateTo(new ActionOnlyNavDirections(com.velvenix.mobile.R.id.action_bolFragment_to_objectScanFragment));
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        MaterialButton finalizeButton = (MaterialButton)this.getCachedView(R.id.finalizeButton);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ProgressBar progress = (ProgressBar)BolFragment.this.getCachedView(R.id.progress);
                // Repeated taps while the bar is visible do nothing, so resetState runs once until
                // the upload observer hides the bar.
                if (!(progress.getVisibility() == View.VISIBLE)) {
                    ProgressBar shownProgress = (ProgressBar)BolFragment.this.getCachedView(R.id.progress);
                    shownProgress.setVisibility(View.VISIBLE);
                    BolFragment.this.getViewModel().resetState();
                }

            }
        };
        finalizeButton.setOnClickListener(listener);
    }

    @Override
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        // Same lazy lookup as in TransferNewFragment: a miss, or a stored null, triggers
        // findViewById on the root view; with no root view it returns null and caches nothing.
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
