package com.velvenix.mobile.ui.label_type.finished_goods;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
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

import o.i.b.f;
import o.n.r_2;
import o.q.l_2;

import q.s.c.h;

/**
 * Records a finished-goods quantity for the scanned batch. The work-order flow uses the same
 * screen but changes the submitted object type and the screen that follows the update.
 */
public final class FinishedGoodsOrderFragment extends BaseToolbarFragment {

    public final int titleRes;
    public boolean workOrderFlow;
    public HashMap viewCache;

    public final l_2 nextAction;

    public FinishedGoodsOrderFragment() {
        super(false, false, 3, null);
        this.titleRes = R.string.finished_goods_work_order;
        this.nextAction = new o.q.a(R.id.action_finishedGoodsOrderFragment_to_objectScanFragment);
    }

    @Override
    public void initViews() {
        super.initViews();
        Bundle bundle = this.i;
        // Missing arguments count as the non-work-order flow.
        this.workOrderFlow = bundle != null ? bundle.getBoolean("isWorkOrderFlow", false) : false;
        TextView textView = (TextView) getCachedView(R.id.name);
        h.b(textView, "name");
        // The scanned barcode, its object and its batch label must all be present, or setup
        // throws.
        BarcodeResponse barcodeResponse = getViewModel().getRepository().scannedBarcode;
        if (barcodeResponse == null) {
            h.e();
            throw null;
        }
        ObjectItem objectItem = barcodeResponse.getObjectItem();
        if (objectItem == null) {
            h.e();
            throw null;
        }
        String batchLabel = objectItem.getBatchLabel();
        if (batchLabel == null) {
            h.e();
            throw null;
        }
        // Each "|" with at least one whitespace on both sides becomes a line break, so "Lot 7 |
        // Corn" shows on two lines. "A|B" is left as is.
        Pattern compile = Pattern.compile("\\s+\\|\\s+");
        h.b(compile, "Pattern.compile(pattern)");
        String replaceAll = compile.matcher(batchLabel).replaceAll("\n");
        h.b(replaceAll, "nativePattern.matcher(in…).replaceAll(replacement)");
        textView.setText(replaceAll);
        EditText editText = (EditText) getCachedView(R.id.input);
        h.b(editText, "input");
        // Submit is enabled only while the input is non-empty. There is no pre-fill here, so the
        // button starts in the state the layout gives it.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                Button button = (MaterialButton) FinishedGoodsOrderFragment.this.getCachedView(R.id.submit);
                h.b(button, "submit");
                button.setEnabled(((EditText) FinishedGoodsOrderFragment.this.getCachedView(R.id.input))
                        .length() > 0);
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
        EditText editText2 = (EditText) getCachedView(R.id.input);
        h.b(editText2, "input");
        editText2.setFilters(new DecimalInputFilter[]{new DecimalInputFilter()});
        ((MaterialButton) getCachedView(R.id.submit)).setOnClickListener(new SubmitAction(this));
    }

    /**
     * Caches findViewById results per id. While H is null nothing is cached and null is returned,
     * so a later call retries.
     */
    @Override
    public View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = this.H;
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onActivityReady() {
        super.onActivityReady();
        SingleLiveEvent objectUpdated = getViewModel().objectUpdated;
        o.n.l_2 owner = D();
        h.b(owner, "viewLifecycleOwner");
        // The progress bar is hidden first in both cases. The work-order flow then takes the
        // f.p(...).g() path, and the other flow navigates to the object scan screen.
        objectUpdated.f(owner, new r_2() {
            @Override
            public void a(Object value) {
                ProgressBar progressBar = (ProgressBar) FinishedGoodsOrderFragment.this.getCachedView(R.id.progress);
                if (progressBar != null) {
                    progressBar.setVisibility(8);
                }
                FinishedGoodsOrderFragment finishedGoodsOrderFragment = FinishedGoodsOrderFragment.this;
                if (finishedGoodsOrderFragment.workOrderFlow) {
                    f.p(finishedGoodsOrderFragment).g();
                } else {
                    finishedGoodsOrderFragment.navigateTo(new o.q.a(R.id.action_finishedGoodsOrderFragment_to_objectScanFragment));
                }
            }
        });
    }

    public static final class SubmitAction implements View.OnClickListener {
        public final FinishedGoodsOrderFragment fragment;

        public SubmitAction(FinishedGoodsOrderFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            ProgressBar progressBar = (ProgressBar) this.fragment.getCachedView(R.id.progress);
            h.b(progressBar, "progress");
            // A visible progress bar blocks a second submit until the objectUpdated event hides
            // it.
            if (!(progressBar.getVisibility() == 0)) {
                ProgressBar progressBar2 = (ProgressBar) this.fragment.getCachedView(R.id.progress);
                h.b(progressBar2, "progress");
                progressBar2.setVisibility(0);
                ScanViewModelHolder viewModel = this.fragment.getViewModel();
                EditText editText = (EditText) this.fragment.getCachedView(R.id.input);
                h.b(editText, "input");
                String text = editText.getText().toString();
                BigDecimal decimal = new BigDecimal(text);
                boolean workOrderFlow = this.fragment.workOrderFlow;
                Repository repository = viewModel.getRepository();
                ObjectUpdateRequest updateRequest = repository.updateRequest;
                if (updateRequest == null) {
                    h.e();
                    throw null;
                }
                ObjectItem obj = updateRequest.getObj();
                if (obj == null) {
                    h.e();
                    throw null;
                }
                // The pending request and its object must already exist. The container comes from
                // the repository and the volume is the entered decimal in "units".
                obj.setContainer(repository.container);
                obj.setVolume(new Weight(decimal, "units", null, 4, null));
                // The work-order flow tags the update with "work-order-finished-goods", and the
                // normal flow sends null.
                if (workOrderFlow) {
                    repository.submitObjectUpdate("work-order-finished-goods");
                } else {
                    repository.submitObjectUpdate(null);
                }
            }
        }
    }

    @Override
    public l_2 getRetryTarget() {
        return this.nextAction;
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
        onStartSetup();
    }

    // Drops the cached view lookups.
    @Override
    public void onStartSetup() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
