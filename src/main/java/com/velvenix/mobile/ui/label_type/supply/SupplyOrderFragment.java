/*
 * Second step of a supply inventory order: the user enters a quantity for the batch scanned on the
 * previous screen and submits it. initViews shows the pending update's batch, enables submit only
 * while the input holds text, and puts a decimal filter on the input. Submitting shows the
 * spinner, writes the entered number into the pending update as a Weight in "units", then calls
 * resetState on the view model. The upload event observed in onActivityReady hides the spinner and
 * returns to object scan. The pending update comes from the same repository call that
 * SupplyScanFragment used to set its batch.
 */
package com.velvenix.mobile.ui.label_type.supply;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import app.livedata.SingleLiveEvent;
import app.mobile.core.util.DecimalInputFilter;
import app.nav.actions.BaseToolbarFragment;

import com.google.android.material.button.MaterialButton;
import com.velvenix.mobile.R;
import com.velvenix.mobile.data.model.ObjectUpdateRequest;
import com.velvenix.mobile.data.model.Weight;

import java.math.BigDecimal;
import java.util.HashMap;

public final class SupplyOrderFragment extends BaseToolbarFragment {
    /**
     * Maps a view id to the view found under the root; created lazily by getCachedView.
     */
    public HashMap viewCache;
    public final int titleRes;
    public final NavDirections toObjectScan;

    /**
     * Returns the cached view for an id, or finds it under the root view and caches it. When the
     * fragment has no view it returns null and caches nothing; a null lookup result is searched
     * again on the next call.
     */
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
    public void onActivityReady() {
        super.onActivityReady();
        SingleLiveEvent objectUpdated = getViewModel().uploadSucceededLiveData;
        LifecycleOwner owner = getViewLifecycleOwner();
        // Any upload event, whatever its value, means the submit finished. The spinner is hidden
        // and the screen returns to object scan.
        objectUpdated.observe(owner, new Observer() {
            @Override
            public void onChanged(Object value) {
                View progress = SupplyOrderFragment.this.getCachedView(R.id.progress);
                if (progress != null) {
                    // Hiding it resets the busy state that the submit click handler
                    // checks.
                    progress.setVisibility(View.GONE);
                }
                SupplyOrderFragment.this.navigateTo(new ActionOnlyNavDirections(R.id.action_supplyOrderFragment_to_objectScanFragment));
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        TextView nameView = (TextView) getCachedView(R.id.name);
        // With no pending update the name view gets null text instead of failing.
        ObjectUpdateRequest objectUpdateRequest = getViewModel().getRepository().getPendingUpdate();
        nameView.setText(objectUpdateRequest != null ? objectUpdateRequest.getBatch() : null);
        EditText input = (EditText) getCachedView(R.id.input);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                Button button = (MaterialButton) SupplyOrderFragment.this.getCachedView(R.id.submit);
                button.setEnabled(((EditText) SupplyOrderFragment.this.getCachedView(R.id.input)).length() > 0);
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
        // setFilters replaces the whole filter array, so this decimal filter becomes the field's
        // only filter.
        input.setFilters(new DecimalInputFilter[]{new DecimalInputFilter()});
        getCachedView(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                View progressView = SupplyOrderFragment.this.getCachedView(R.id.progress);
                // Ignore taps while a submit is already running
                if (progressView.getVisibility() != View.VISIBLE) {
                    View progress = SupplyOrderFragment.this.getCachedView(R.id.progress);
                    progress.setVisibility(View.VISIBLE);
                    // The text is parsed as a BigDecimal, so "12.5" becomes a quantity of 12.5
                    // with unit "units". Text that BigDecimal cannot parse throws
                    // NumberFormatException.
                    String text = ((EditText) SupplyOrderFragment.this.getCachedView(R.id.input)).getText().toString();
                    SupplyOrderFragment.this.getViewModel().getRepository().getPendingUpdate().setQuantity(new Weight(new BigDecimal(text), "units", null));
                    // Completion is seen only through the upload event observed in
                    // onActivityReady, which also hides the spinner.
                    SupplyOrderFragment.this.getViewModel().resetState();
                }
            }
        });
    }

    @Override
    public Integer getTitleResId() {
        return this.titleRes;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.f_supply_inventory_order;
    }

    @Override
    public NavDirections getRetryTarget() {
        // The same object scan action that the upload observer navigates to.
        return this.toObjectScan;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache stops later lookups from returning views of the destroyed hierarchy.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    public SupplyOrderFragment() {
        // Sets the title and the retry action leading back to object scan.
        super(false, false, 3, null);
        this.titleRes = R.string.supply_inventory_order;
        this.toObjectScan = new ActionOnlyNavDirections(R.id.action_supplyOrderFragment_to_objectScanFragment);
    }
}
