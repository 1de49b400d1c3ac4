/*
 * Lists the batch items of a shipping order and lets the user open one, finalize the order, or
 * leave it. Tapping an item stores it in the shared view model as selectedItem and opens the
 * shipping order scan screen, which reads it back. Finalizing shows the progress spinner and calls
 * resetState on the view model. The upload event observed in onActivityReady then hides the
 * spinner and returns to object scan. Leaving marks every batch item unprocessed before returning
 * to object scan, and views are found through a per-view cache that is emptied when the view is
 * destroyed.
 */
package com.velvenix.mobile.ui.label_type.shipping_order;

import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import app.livedata.SingleLiveEvent;
import app.workorder.adapter.BatchItemAdapter;
import app.nav.actions.BaseItemsFragment;

import com.velvenix.mobile.R;
import com.velvenix.mobile.data.model.BatchItem;

import java.util.HashMap;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShippingOrderFragment extends BaseItemsFragment implements BatchItemAdapter.BatchItemSelectListener {
    /**
     * Maps a view id to the view found under the fragment's root; stays null until the first
     * getCachedView call creates it.
     */
    public HashMap viewCache;
    public final NavDirections toObjectScan;
    public final int titleRes;

    /**
     * Returns the cached view for an id, or finds it under the root view and caches it. When the
     * fragment has no view it returns null and caches nothing. A null from findViewById is stored,
     * but it reads back as null, so the next call searches again.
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
    public void onActivityReady() {
        super.onActivityReady();
        // The observer is bound to the view lifecycle owner, so LiveData stops delivering to it
        // once this view is destroyed.
        SingleLiveEvent loadingEvent = getViewModel().uploadSucceededLiveData;
        LifecycleOwner owner = getViewLifecycleOwner();
        // Every upload event, whatever its value, ends the submit: the spinner is hidden and the
        // screen returns to object scan.
        loadingEvent.observe(owner, new Observer() {
            @Override
            public void onChanged(Object value) {
                ProgressBar progress = (ProgressBar) ShippingOrderFragment.this.getCachedView(R.id.progress);
                // getCachedView yields null when the view is already gone, so the spinner is only
                // hidden if it still exists.
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }
                ShippingOrderFragment.this.navigateTo(new ActionOnlyNavDirections(R.id.action_shippingOrderFragment_to_objectScanFragment));
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        // The spinner's visibility serves as the busy flag: it becomes VISIBLE here and goes back
        // to GONE only in the upload observer above.
        getCachedView(R.id.finalizeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                View progressView = ShippingOrderFragment.this.getCachedView(R.id.progress);
                // Ignore taps while a submit is already running
                if (progressView.getVisibility() != View.VISIBLE) {
                    ProgressBar progress = (ProgressBar) ShippingOrderFragment.this.getCachedView(R.id.progress);
                    progress.setVisibility(View.VISIBLE);
                    // Completion is seen only through the upload event observed in
                    // onActivityReady.
                    ShippingOrderFragment.this.getViewModel().resetState();
                }
            }
        });
    }

    @Override
    public Integer getTitleResId() {
        return this.titleRes;
    }

    @Override
    public NavDirections getRetryTarget() {
        return this.toObjectScan;
    }

    @Override
    public Function0<Unit> getExitCallback() {
        // A Kotlin Function0 with arity zero; each call of getExitCallback builds a new action.
        final class ResetItemsAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // Every batch item is reset to unprocessed before navigating away, so the flags
                // set during this order do not carry past the exit.
                Iterator<BatchItem> iterator = ShippingOrderFragment.this.getViewModel().getBatchItems().iterator();
                while (iterator.hasNext()) {
                    iterator.next().setProcessed(false);
                }
                ShippingOrderFragment.this.navigateTo(new ActionOnlyNavDirections(R.id.action_shippingOrderFragment_to_objectScanFragment));
                return Unit.INSTANCE;
            }

            public ResetItemsAction() {
                super(0);
            }
        }
        return new ResetItemsAction();
    }

    @Override
    public Function0<Unit> getItemClickAction(BatchItem batchItem) {
        final class SelectItemAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // Must be set before navigating, because ShippingOrderScanFragment.initViews reads
                // selectedItem and throws when it is null.
                ShippingOrderFragment.this.getViewModel().selectedItem = batchItem;
                ShippingOrderFragment.this.navigateTo(new ActionOnlyNavDirections(R.id.action_shippingOrderFragment_to_shippingOrderScanFragment));
                return Unit.INSTANCE;
            }

            public SelectItemAction() {
                super(0);
            }
        }
        return new SelectItemAction();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache here stops later lookups from returning views of the destroyed
        // hierarchy.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    public ShippingOrderFragment() {
        // Title and retry action are fixed per instance and returned by getTitleResId and
        // getRetryTarget.
        super(false, 1, null);
        this.titleRes = R.string.f_shipping_order;
        this.toObjectScan = new ActionOnlyNavDirections(R.id.action_shippingOrderFragment_to_objectScanFragment);
    }
}
