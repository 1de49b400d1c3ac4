package app.scan.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.nav.actions.BaseToolbarFragment;

import com.google.android.material.button.MaterialButton;
import com.velvenix.mobile.R;

import java.util.HashMap;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base for scan screens on layout f_scan. Subclasses supply the hint and progress text resources,
 * and the action to run for a scanned or typed barcode.
 */
public abstract class ScanBaseFragment extends BaseToolbarFragment {
    public boolean hideProgressText;
    public HashMap viewCache;

    // Looks a view up by id once and keeps it in the cache
    @Override
    public View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            // While this.H is null, nothing is cached, so a later call can still find the view.
            View view2 = this.getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public ScanBaseFragment() {
        // Mask 7 sets all three bits, so every flag falls back to false.
        this(false, false, false, 7, null);
    }

    public ScanBaseFragment(boolean z, boolean z2, boolean z3) {
        // The superclass takes z3 first and z2 second, the reverse of this constructor's order.
        super(z3, z2);
        this.hideProgressText = z;
    }

    // Bits of i mark which arguments fall back to false
    public ScanBaseFragment(boolean z, boolean z2, boolean z3, int i, DefaultConstructorMarker fVar) {
        this((i & 1) != 0 ? false : z, (i & 2) != 0 ? false : z2, (i & 4) != 0 ? false : z3);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Hidden views still get their text below if the subclass returns resource ids.
        if (this.hideProgressText) {
            TextView textView = (TextView) getCachedView(R.id.progressDescription);
            if (textView != null) {
                textView.setVisibility(8);
            }
            TextView textView2 = (TextView) getCachedView(R.id.progressStep);
            if (textView2 != null) {
                textView2.setVisibility(8);
            }
        }
        // A null id leaves that text as the layout has it.
        Integer progressStepResId = getProgressStepResId();
        if (progressStepResId != null) {
            int intValue = progressStepResId.intValue();
            TextView textView3 = (TextView) getCachedView(R.id.progressStep);
            Intrinsics.checkExpressionValueIsNotNull(textView3, "progressStep");
            textView3.setText(getString(intValue));
        }
        Integer progressDescriptionResId = getProgressDescriptionResId();
        if (progressDescriptionResId != null) {
            int intValue2 = progressDescriptionResId.intValue();
            TextView textView4 = (TextView) getCachedView(R.id.progressDescription);
            Intrinsics.checkExpressionValueIsNotNull(textView4, "progressDescription");
            textView4.setText(getString(intValue2));
        }
        // The hint id is a plain int, so the hint is always set.
        TextView textView5 = (TextView) getCachedView(R.id.scanHint);
        Intrinsics.checkExpressionValueIsNotNull(textView5, "scanHint");
        textView5.setText(getString(getScanHintResId()));
        ((MaterialButton) getCachedView(R.id.acceptButton)).setOnClickListener(new ScanButtonClickListener(0, this));
        ((MaterialButton) getCachedView(R.id.closeButton)).setOnClickListener(new ScanButtonClickListener(1, this));
    }

    /**
     * Used both for typed input and for hardware scans; the returned action is invoked at once.
     */
    public abstract kotlin.jvm.functions.Function0<Unit> createScanAction(String str);

    @Override
    public int getLayoutResId() {
        return R.layout.f_scan;
    }

    public abstract Integer getProgressDescriptionResId();

    public abstract Integer getProgressStepResId();

    public abstract int getScanHintResId();

    @Override
    public void onActivityReady() {
        super.onActivityReady();
        // Each barcode event is first shown in barcodeInput, then goes through createScanAction,
        // the same path as the accept button.
        getViewModel().barcodeEvent.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object obj) {
                String str = (String) obj;
                EditText editText = (EditText) ScanBaseFragment.this.getCachedView(R.id.barcodeInput);
                editText.setText(str);
                Intrinsics.checkExpressionValueIsNotNull(str, "it");
                ScanBaseFragment.this.createScanAction(str).invoke();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Clears the cached views after the superclass S has run, so later lookups go back to
        // findViewById.
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
