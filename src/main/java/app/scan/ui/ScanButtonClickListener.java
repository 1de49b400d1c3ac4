/*
 * Handles both buttons of a ScanBaseFragment, chosen by mode. Mode 0 reads barcodeInput and hands
 * non-empty text to the fragment's createScanAction; mode 1 shows the progress bar and asks the
 * view model's repository to close the shipping order whose id is in the current barcode response.
 * The fragment is held as Object and cast to ScanBaseFragment on each click.
 */
package app.scan.ui;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import app.repository.Repository;
import app.scan.ScanViewModelHolder;

import com.velvenix.mobile.R;
import com.velvenix.mobile.data.model.BarcodeResponse;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ScanButtonClickListener implements View.OnClickListener {
    public final Object fragment;
    public final int mode;

    public ScanButtonClickListener(int mode, Object fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    // mode 0 submits the typed barcode, mode 1 closes the current order
    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        if (mode != 0) {
            if (mode == 1) {
                View progressBar = ((ScanBaseFragment) this.fragment).getCachedView(R.id.progress);
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                ScanViewModelHolder viewModel = ((ScanBaseFragment) this.fragment).getViewModel();
                Repository repository = viewModel.getRepository();
                BarcodeResponse barcodeResponse = viewModel.getBarcodeResponse();
                // Closing needs a stored barcode response with an id; if either is null this
                // throws after the progress bar has already been made visible.
                if (barcodeResponse == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String id = barcodeResponse.getId();
                if (id == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Objects.requireNonNull(repository);
                repository.closeShippingOrder(id);
            } else {
                throw null;
            }
        } else {
            EditText barcodeInput = (EditText) ((ScanBaseFragment) this.fragment).getCachedView(R.id.barcodeInput);
            Intrinsics.checkExpressionValueIsNotNull(barcodeInput, "barcodeInput");
            Editable text = barcodeInput.getText();
            Intrinsics.checkExpressionValueIsNotNull(text, "barcodeInput.text");
            // Empty input does nothing; text of only spaces is not empty and is passed on
            // unchanged.
            if (text.length() > 0) {
                ScanBaseFragment scanBaseFragment = (ScanBaseFragment) this.fragment;
                // The cache returns the same input view as above, and its current text becomes the
                // barcode.
                EditText typedInput = (EditText) scanBaseFragment.getCachedView(R.id.barcodeInput);
                Intrinsics.checkExpressionValueIsNotNull(typedInput, "barcodeInput");
                scanBaseFragment.createScanAction(typedInput.getText().toString()).invoke();
                return;
            }
        }
    }
}
