/*
 * Lets the user choose how to move a scanned object: start a bin transfer, transfer a container,
 * register a custom container, or cancel. initViews binds the four buttons to ClickListener
 * instances indexed 0 to 3. It also fills a text view with the object's batch label, current
 * location and available quantity from the view model. When an upload-succeeded event arrives,
 * onActivityReady's observer hides the progress bar and navigates to object scan. View lookups go
 * through a lazy id-to-view cache that onDestroyView empties.
 */
package com.velvenix.mobile.ui.label_type;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import app.livedata.SingleLiveEvent;
import app.nav.actions.BaseToolbarFragment;

import com.google.android.material.button.MaterialButton;
import com.velvenix.mobile.R;
import com.velvenix.mobile.data.model.ObjectItem;

import java.util.HashMap;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TransferNewFragment extends BaseToolbarFragment {

    public static final int NO_PARENT_ID = 0;
    /**
     * Keys are boxed Integer view ids; created lazily by getCachedView and emptied by
     * clearViewCache.
     */
    public HashMap viewCache;
    public final int titleRes;
    public final NavDirections toObjectScan;

    @Override
    public int getLayoutResId() {
        return R.layout.f_transfer_new;
    }

    @Override
    public NavDirections getRetryTarget() {
        // Uses the object-scan directions built once in the constructor.
        return toObjectScan;
    }

    @Override
    public Integer getTitleResId() {
        return titleRes;
    }

    @Override
    public Function0<Unit> getExitCallback() {
        // Returns Unit.INSTANCE because the Kotlin Function0 type requires a value.
        return () -> {
            navigateTo(new ActionOnlyNavDirections(com.velvenix.mobile.R.id.action_transferNewFragment_to_objectScanFragment));
            return Unit.INSTANCE;
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, a recreated view hierarchy would get stale views from the previous one
        // through getCachedView.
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
        // Bound to the view lifecycle owner so the observer is removed with the view. Every
        // upload event hides the bar (8 is View.GONE) and returns to object scan.
        loadingEvent.observe(owner, new Observer<Object>() {
            @Override
            public void onChanged(Object result) {
                ProgressBar progress = (ProgressBar)TransferNewFragment.this.getCachedView(R.id.progress);
                // getCachedView returns null when the fragment has no view at the moment the event
                // is delivered.
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }

                TransferNewFragment.this.navigateTo(new ActionOnlyNavDirections(com.velvenix.mobile.R.id.action_transferNewFragment_to_objectScanFragment));
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        // Assumes the view exists; getCachedView returns null before the view is created, and the
        // cast and setOnClickListener would then fail.
        MaterialButton button = (MaterialButton)this.getCachedView(R.id.startBinTransfer);
        ClickListener listener = new ClickListener(0, this);
        button.setOnClickListener(listener);
        button = (MaterialButton)this.getCachedView(R.id.transferContainer);
        listener = new ClickListener(1, this);
        button.setOnClickListener(listener);
        button = (MaterialButton)this.getCachedView(R.id.recordCustomContainer);
        listener = new ClickListener(2, this);
        button.setOnClickListener(listener);
        button = (MaterialButton)this.getCachedView(R.id.cancel);
        listener = new ClickListener(3, this);
        button.setOnClickListener(listener);
        TextView name = (TextView)this.getCachedView(R.id.name);
        StringBuilder builder = new StringBuilder();
        ObjectItem item = this.getViewModel().getObjectItem();
        String batchLabel = item.getBatchLabel();
        // Each " | "-separated part of the batch label goes on its own line
        Pattern pattern = Pattern.compile("\\s+\\|\\s+");
        // For example, "A | B" becomes "A\nB", while "A|B" is left unchanged because at least one
        // whitespace character is required on each side of the bar.
        String label = pattern.matcher(batchLabel).replaceAll("\n");
        // The text ends up as the label lines, then the current-location string, a colon and the
        // value, then the available-quantity string, a colon and the value, each on its own line.
        builder.append(label).append("\n").append(this.getString(R.string.currentLocation)).append(": ");
        ObjectItem locationItem = this.getViewModel().getObjectItem();
        builder.append(locationItem.getCurrentLocation()).append("\n")
                .append(this.getString(R.string.availableQuantity)).append(": ");
        ObjectItem quantityItem = this.getViewModel().getObjectItem();
        name.setText(builder.append(quantityItem.getAvailableQuantity()).toString());
    }

    @Override
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                // Nothing is cached here, so a later call made once the view exists still performs
                // the lookup.
                return null;
            }
            view = root.findViewById(id);
            // A null result from findViewById is stored too, but because get then returns null
            // again, the next call repeats the search.
            this.viewCache.put(id, view);
        }

        return view;
    }

    public TransferNewFragment() {
        super(false, false, 3, null);
        titleRes = R.string.view_container;
        toObjectScan = new ActionOnlyNavDirections(R.id.action_transferNewFragment_to_objectScanFragment);
    }
}
