package app.scan.ui;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import app.repository.Repository;
import app.scan.ScanViewModelHolder;

import com.velvenix.mobile.R;
import com.velvenix.mobile.data.model.BarcodeResponse;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves both buttons: mode picks the behaviour, and fragment must be a ScanBaseFragment
 * because both branches cast it.
 */
public final class ScanButtonClickListener implements View.OnClickListener {
    public final Object fragment;
    public final int mode;

    public ScanButtonClickListener(int i, Object obj) {
        this.mode = i;
        this.fragment = obj;
    }

    // mode 0 submits the typed barcode, mode 1 closes the current order
    @Override
    public final void onClick(View view) {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                ProgressBar progressBar = (ProgressBar) ((ScanBaseFragment) this.fragment).getCachedView(R.id.progress);
                if (progressBar != null) {
                    progressBar.setVisibility(0);
                }
                ScanViewModelHolder viewModel = ((ScanBaseFragment) this.fragment).getViewModel();
                Repository viewModel2 = viewModel.getViewModel();
                BarcodeResponse barcodeResponse = viewModel.getBarcodeResponse();
                // The order id comes from the last barcode response. A null response or a null id
                // throws before any job starts.
                if (barcodeResponse == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String id = barcodeResponse.getId();
                if (id == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Throws NullPointerException if there is no repository.
                Objects.requireNonNull(viewModel2);
                viewModel2.closeShippingOrder(id);
            } else {
                // Any mode other than 0 or 1 throws.
                throw null;
            }
        } else {
            EditText editText = (EditText) ((ScanBaseFragment) this.fragment).getCachedView(R.id.barcodeInput);
            Intrinsics.checkExpressionValueIsNotNull(editText, "barcodeInput");
            Editable text = editText.getText();
            Intrinsics.checkExpressionValueIsNotNull(text, "barcodeInput.text");
            // Empty input submits nothing.
            if (text.length() > 0) {
                ScanBaseFragment scanBaseFragment = (ScanBaseFragment) this.fragment;
                EditText editText2 = (EditText) scanBaseFragment.getCachedView(R.id.barcodeInput);
                Intrinsics.checkExpressionValueIsNotNull(editText2, "barcodeInput");
                scanBaseFragment.createScanAction(editText2.getText().toString()).invoke();
                return;
            }
        }
    }
}
