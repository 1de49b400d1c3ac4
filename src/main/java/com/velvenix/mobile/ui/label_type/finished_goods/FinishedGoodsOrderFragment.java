/*
 * Collects an amount for a finished-goods work order. initViews reads the batch label of the
 * repository's scanned barcode and shows it one part per line. It also enables submit only while
 * the decimal input is non-empty. SubmitAction shows the progress bar, writes the repository rid
 * and the amount into the repository's pending update, and uploads it, passing an upload type only
 * in the work-order flow. workOrderFlow, read from the arguments, also decides where the
 * uploadSucceededLiveData observer goes. The visible progress bar is the busy flag between submit
 * and observer.
 */
package com.velvenix.mobile.ui.label_type.finished_goods;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.repository.Repository;
import app.livedata.SingleLiveEvent;
import app.scan.ScanViewModelHolder;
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
import java.util.regex.Pattern;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FinishedGoodsOrderFragment extends BaseToolbarFragment {

    public final int titleRes;
    /**
     * Set from the isWorkOrderFlow argument, false when absent. It is read at submit time and
     * again on upload success.
     */
    public boolean workOrderFlow;
    /**
     * Maps a view id to the view found under getView(); created lazily and cleared in
     * onDestroyView.
     */
    public HashMap viewCache;

    public final NavDirections toObjectScan;

    public FinishedGoodsOrderFragment() {
        super(false, false, 3, null);
        this.titleRes = R.string.finished_goods_work_order;
        this.toObjectScan = new ActionOnlyNavDirections(R.id.action_finishedGoodsOrderFragment_to_objectScanFragment);
    }

    @Override
    public void initViews() {
        super.initViews();
        Bundle bundle = getArguments();
        // A missing bundle or a missing key both give false.
        this.workOrderFlow = bundle != null ? bundle.getBoolean("isWorkOrderFlow", false) : false;
        TextView nameView = (TextView) getCachedView(R.id.name);
        Intrinsics.checkExpressionValueIsNotNull(nameView, "name");
        BarcodeResponse barcodeResponse = getViewModel().getRepository().getScannedBarcode();
        // The scanned barcode, its object item and its batch label must all be present; any
        // missing one throws here.
        if (barcodeResponse == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        ObjectItem objectItem = barcodeResponse.getObjectItem();
        if (objectItem == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        String batchLabel = objectItem.getBatchLabel();
        if (batchLabel == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Splits the label at a pipe with whitespace on both sides. "Batch A | Lot 7" becomes the
        // two lines "Batch A" and "Lot 7", while "A|B" has no spaces and stays as is.
        Pattern separator = Pattern.compile("\\s+\\|\\s+");
        Intrinsics.checkExpressionValueIsNotNull(separator, "Pattern.compile(pattern)");
        String labelLines = separator.matcher(batchLabel).replaceAll("\n");
        Intrinsics.checkExpressionValueIsNotNull(labelLines, "nativePattern.matcher(in…).replaceAll(replacement)");
        nameView.setText(labelLines);
        EditText input = (EditText) getCachedView(R.id.input);
        Intrinsics.checkExpressionValueIsNotNull(input, "input");
        // Keeps submit enabled only while the input has at least one character.
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                Button button = (MaterialButton) FinishedGoodsOrderFragment.this.getCachedView(R.id.submit);
                Intrinsics.checkExpressionValueIsNotNull(button, "submit");
                button.setEnabled(((EditText) FinishedGoodsOrderFragment.this.getCachedView(R.id.input))
                        .length() > 0);
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
        EditText filteredInput = (EditText) getCachedView(R.id.input);
        Intrinsics.checkExpressionValueIsNotNull(filteredInput, "input");
        // Restricts later edits of the amount to what DecimalInputFilter accepts.
        filteredInput.setFilters(new DecimalInputFilter[]{new DecimalInputFilter()});
        getCachedView(R.id.submit).setOnClickListener(new SubmitAction(this));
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
    public void onActivityReady() {
        super.onActivityReady();
        SingleLiveEvent objectUpdated = getViewModel().uploadSucceededLiveData;
        LifecycleOwner owner = getViewLifecycleOwner();
        Intrinsics.checkExpressionValueIsNotNull(owner, "viewLifecycleOwner");
        // The progress bar is hidden first in both cases. The work-order flow then takes the
        // findNavController(...).popBackStack() path, and the other flow navigates to the object scan screen.
        objectUpdated.observe(owner, new Observer() {
            @Override
            public void onChanged(Object value) {
                // The emitted value is ignored; any event ends the busy state.
                View progressBar = FinishedGoodsOrderFragment.this.getCachedView(R.id.progress);
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                FinishedGoodsOrderFragment finishedGoodsOrderFragment = FinishedGoodsOrderFragment.this;
                if (finishedGoodsOrderFragment.workOrderFlow) {
                    NavHostFragment.findNavController(finishedGoodsOrderFragment).popBackStack();
                } else {
                    finishedGoodsOrderFragment.navigateTo(new ActionOnlyNavDirections(R.id.action_finishedGoodsOrderFragment_to_objectScanFragment));
                }
            }
        });
    }

    /**
     * Submit handler; unlike the consume screen, it puts no upper bound on the amount.
     */
    public static final class SubmitAction implements View.OnClickListener {
        public final FinishedGoodsOrderFragment fragment;

        public SubmitAction(FinishedGoodsOrderFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            View progressBar = this.fragment.getCachedView(R.id.progress);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "progress");
            // While the progress bar shows, an upload is in flight and further taps do nothing.
            if (!(progressBar.getVisibility() == View.VISIBLE)) {
                View shownProgressBar = this.fragment.getCachedView(R.id.progress);
                Intrinsics.checkExpressionValueIsNotNull(shownProgressBar, "progress");
                shownProgressBar.setVisibility(View.VISIBLE);
                ScanViewModelHolder viewModel = this.fragment.getViewModel();
                EditText input = (EditText) this.fragment.getCachedView(R.id.input);
                Intrinsics.checkExpressionValueIsNotNull(input, "input");
                String text = input.getText().toString();
                // Parses the amount as a BigDecimal, so the uploaded volume keeps the exact digits
                // typed.
                BigDecimal decimal = new BigDecimal(text);
                boolean workOrderFlow = this.fragment.workOrderFlow;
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
                // Places the item in the repository's current rid and sets the entered amount as
                // its volume, with unit "units".
                objectItem.setContainer(repository.getRid());
                objectItem.setVolume(new Weight(decimal, "units", null));
                // The work-order flow uploads with the type "work-order-finished-goods", and the
                // other flow passes null.
                if (workOrderFlow) {
                    repository.uploadObject("work-order-finished-goods");
                } else {
                    repository.uploadObject(null);
                }
            }
        }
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
        return R.layout.f_finished_goods_order;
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
}
