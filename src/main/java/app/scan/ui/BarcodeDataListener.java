/*
 * Receives decoded barcode batches from the scanner and forwards each string to the activity's
 * view model through its barcodeEvent LiveData. Only SUCCESS results are read; a null collection
 * or any other result is dropped.
 */
package app.scan.ui;

import app.scan.ScanViewModelHolder;

import com.symbol.emdk.barcode.ScanDataCollection;
import com.symbol.emdk.barcode.Scanner;
import com.symbol.emdk.barcode.ScannerResults;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class BarcodeDataListener implements Scanner.DataListener {
    public final BaseScannerActivity activity;

    public BarcodeDataListener(BaseScannerActivity activity) {
        this.activity = activity;
    }

    public final void onData(ScanDataCollection scanDataCollection) {
        if (scanDataCollection != null && scanDataCollection.getResult() == ScannerResults.SUCCESS) {
            Iterator it = scanDataCollection.getScanData().iterator();
            while (it.hasNext()) {
                ScanDataCollection.ScanData scanData = (ScanDataCollection.ScanData) it.next();
                Intrinsics.checkExpressionValueIsNotNull(scanData, "data");
                String data = scanData.getData();
                Intrinsics.checkExpressionValueIsNotNull(data, "data.data");
                ScanViewModelHolder viewModel = this.activity.viewModel;
                // An unset viewModel throws the uninitialized-property exception instead of
                // skipping the barcode.
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                } else if (viewModel.barcodeEvent.hasActiveObservers()) {
                    viewModel.barcodeEvent.postValue(data);
                }
            }
        }
    }
}
