/*
 * Lets the user consume an amount of a finished-goods batch. initViews fills the type, variety and
 * quantity views from the view model's last barcode response and prefills the input with that
 * quantity. SubmitAction rejects an amount above the batch quantity with an error dialog.
 * Otherwise it shows the progress bar, writes the repository rid and the amount into the
 * repository's pending update, and uploads it with the last response's object type. When
 * uploadSucceededLiveData emits, the observer hides the progress bar and pops back. The progress
 * bar's visibility is the busy flag between submit and observer.
 */
package com.velvenix.mobile.ui.label_type.finished_goods;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.repository.Repository;
import app.livedata.SingleLiveEvent;
import app.scan.ScanViewModelHolder;
import app.dialog.ErrorDialog;
import app.nav.actions.BaseToolbarFragment;
import app.mobile.core.util.DecimalInputFilter;

import com.google.android.material.button.MaterialButton;
import com.velvenix.mobile.R;
import com.velvenix.mobile.data.model.BarcodeResponse;
import com.velvenix.mobile.data.model.ObjectItem;
import com.velvenix.mobile.data.model.ObjectUpdateRequest;
import com.velvenix.mobile.data.model.Weight;

import java.math.BigDecimal;
import java.util.HashMap;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FinishedGoodsOrderConsumeFragment extends BaseToolbarFragment {

    public final int titleRes;
    /**
     * Maps a view id to the view found under getView(); created lazily and cleared in
     * onDestroyView.
     */
    public HashMap viewCache;

    /**
     * Returned by getRetryTarget as the place a retry leads to.
     */
    public final NavDirections toObjectScan;

    /**
     * Click handler for submit. quantity is the batch quantity read in initViews and serves as the
     * upper bound for the entered amount.
     */
    public static final class SubmitAction implements View.OnClickListener {
        public final FinishedGoodsOrderConsumeFragment fragment;
        public final Double quantity;

        public SubmitAction(FinishedGoodsOrderConsumeFragment fragment, Double quantity) {
            this.fragment = fragment;
            this.quantity = quantity;
        }

        @Override
        public final void onClick(View view) {
            Double quantity = this.quantity;
            // If the last response had no batch quantity, a click throws here before any check
            // runs.
            if (quantity == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            double maxQuantity = quantity.doubleValue();
            EditText input = (EditText) this.fragment.getCachedView(R.id.input);
            Intrinsics.checkExpressionValueIsNotNull(input, "input");
            // Only an amount strictly above the batch quantity is rejected. With 12.5 available,
            // entering 13 shows the error, while entering 12.5 goes through.
            if (maxQuantity < Double.parseDouble(input.getText().toString())) {
                ErrorDialog errorDialog = new ErrorDialog();
                FragmentActivity activity = this.fragment.requireActivity();
                Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
                String message = this.fragment.getString(R.string.quantity_greater);
                Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.quantity_greater)");
                // Shows the quantity_greater message. In this branch nothing is uploaded and the
                // progress bar is not shown.
                errorDialog.show(activity, message, null, Boolean.FALSE);
            } else {
                View progressBar = this.fragment.getCachedView(R.id.progress);
                Intrinsics.checkExpressionValueIsNotNull(progressBar, "progress");
                // While the progress bar shows, an upload is in flight and further taps do
                // nothing.
                if (!(progressBar.getVisibility() == View.VISIBLE)) {
                    View shownProgressBar = this.fragment.getCachedView(R.id.progress);
                    Intrinsics.checkExpressionValueIsNotNull(shownProgressBar, "progress");
                    shownProgressBar.setVisibility(View.VISIBLE);
                    ScanViewModelHolder viewModel = this.fragment.getViewModel();
                    EditText submittedInput = (EditText) this.fragment.getCachedView(R.id.input);
                    Intrinsics.checkExpressionValueIsNotNull(submittedInput, "input");
                    String text = submittedInput.getText().toString();
                    // The same text is parsed again as a BigDecimal, so the uploaded volume keeps
                    // its exact decimal digits rather than the double used for the comparison.
                    BigDecimal decimal = new BigDecimal(text);
                    Repository repository = viewModel.getRepository();
                    // A pending update with an object item must already be in the repository; if
                    // either is missing, the click throws.
                    ObjectUpdateRequest updateRequest = repository.getPendingUpdate();
                    if (updateRequest == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    ObjectItem objectItem = updateRequest.getObjectItem();
                    if (objectItem == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Places the item in the repository's current rid and sets the entered amount
                    // as its volume, with unit "units".
                    objectItem.setContainer(repository.getRid());
                    objectItem.setVolume(new Weight(decimal, "units", null));
                    BarcodeResponse response = viewModel.getLastResponse();
                    // The upload type is the last barcode response's object type, or null when
                    // there is no response.
                    repository.uploadObject(response != null ? response.getObjectType() : null);
                }
            }
        }
    }

    public FinishedGoodsOrderConsumeFragment() {
        super(false, false, 3, null);
        this.titleRes = R.string.finished_goods_work_order;
        this.toObjectScan = new ActionOnlyNavDirections(R.id.action_finishedGoodsOrderConsumeFragment_to_objectScanFragment);
    }

    /**
     * Caches findViewById results per id. While root is null nothing is cached and null is returned,
     * so a later call retries.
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
            // A null result from findViewById is stored, but the get above treats it as absent, so
            // that id is looked up again on each call.
            view = root.findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    @Override
    public NavDirections getRetryTarget() {
        // A retry leads to the object scan screen.
        return this.toObjectScan;
    }

    @Override
    public Integer getTitleResId() {
        return Integer.valueOf(this.titleRes);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.f_finished_goods_order_consume;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops views of the destroyed hierarchy so the next view is looked up afresh.
        clearViewCache();
    }

    // Drops the cached view lookups.
    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void initViews() {
        ObjectItem objectItem;
        BigDecimal quantity;
        super.initViews();
        BarcodeResponse response = getViewModel().getLastResponse();
        // The batch quantity as a Double, null when the response, its object item or its quantity
        // is missing. It is used both for the prefill and as the submit limit.
        Double batchQuantity = (response == null || (objectItem = response.getObjectItem()) == null || (quantity = objectItem.getQuantity()) == null) ? null : Double.valueOf(quantity.doubleValue());
        TextView batchTypeView = (TextView) getCachedView(R.id.batchType);
        Intrinsics.checkExpressionValueIsNotNull(batchTypeView, "batchType");
        BarcodeResponse typeResponse = getViewModel().getLastResponse();
        ObjectItem typeItem;
        String batchType = (typeResponse == null || (typeItem = typeResponse.getObjectItem()) == null) ? null : typeItem.getBatchType();
        batchTypeView.setText(batchType);
        TextView batchVarietyView = (TextView) getCachedView(R.id.batchVariety);
        Intrinsics.checkExpressionValueIsNotNull(batchVarietyView, "batchVariety");
        BarcodeResponse varietyResponse = getViewModel().getLastResponse();
        ObjectItem varietyItem;
        String batchVariety = (varietyResponse == null || (varietyItem = varietyResponse.getObjectItem()) == null) ? null : varietyItem.getBatchVariety();
        batchVarietyView.setText(batchVariety);
        TextView quantityView = (TextView) getCachedView(R.id.quantity);
        Intrinsics.checkExpressionValueIsNotNull(quantityView, "quantity");
        String quantityText = null;
        BarcodeResponse quantityResponse = getViewModel().getLastResponse();
        if (quantityResponse != null) {
            ObjectItem quantityItem = quantityResponse.getObjectItem();
            if (quantityItem != null) {
                BigDecimal itemQuantity = quantityItem.getQuantity();
                if (itemQuantity != null) {
                    // Uses BigDecimal.toString, so 12.50 displays as 12.50, while the prefill
                    // below goes through Double and reads 12.5.
                    quantityText = itemQuantity.toString();
                }
            }
        }
        quantityView.setText(quantityText);
        EditText input = (EditText) getCachedView(R.id.input);
        Intrinsics.checkExpressionValueIsNotNull(input, "input");
        // The watcher is added before the prefill, so that setText already sets the button state.
        // It keeps submit enabled only while the input is non-empty.
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                Button button = (MaterialButton) FinishedGoodsOrderConsumeFragment.this.getCachedView(R.id.submit);
                Intrinsics.checkExpressionValueIsNotNull(button, "submit");
                button.setEnabled(((EditText) FinishedGoodsOrderConsumeFragment.this.getCachedView(R.id.input))
                        .length() > 0);
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
        ((EditText) getCachedView(R.id.input)).setText(String.valueOf(batchQuantity));
        // The filters are installed after the prefill, so DecimalInputFilter applies to later
        // edits and not to the prefilled text.
        EditText filteredInput = (EditText) getCachedView(R.id.input);
        Intrinsics.checkExpressionValueIsNotNull(filteredInput, "input");
        filteredInput.setFilters(new DecimalInputFilter[]{new DecimalInputFilter()});
        // Fixes the batch quantity into the click handler as read at this point.
        getCachedView(R.id.submit).setOnClickListener(new SubmitAction(this, batchQuantity));
    }

    @Override
    public void onActivityReady() {
        super.onActivityReady();
        // Observed with the view's lifecycle owner, so delivery stops once the view is destroyed.
        SingleLiveEvent objectUpdated = getViewModel().uploadSucceededLiveData;
        LifecycleOwner owner = getViewLifecycleOwner();
        Intrinsics.checkExpressionValueIsNotNull(owner, "viewLifecycleOwner");
        // After the update, the progress bar is hidden before the findNavController(...).popBackStack() call.
        objectUpdated.observe(owner, new Observer() {
            @Override
            public void onChanged(Object value) {
                // The emitted value is ignored; any event ends the busy state.
                View progressBar = FinishedGoodsOrderConsumeFragment.this.getCachedView(R.id.progress);
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                NavHostFragment.findNavController(FinishedGoodsOrderConsumeFragment.this).popBackStack();
            }
        });
    }
}
