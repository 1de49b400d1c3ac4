// Stand-in for the Zebra EMDK device library (com.symbol.emdk), which no registry serves.
// Written from the app's callers (app/scan/ui/BaseScannerActivity.kt, BarcodeDataListener.java,
// ScannerStatusListener.java); holds only the members they use.
package com.symbol.emdk.barcode;

/** Thrown by a {@link Scanner} call the device refuses; it always carries a message. */
public class ScannerException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * The real ScannerException also carries a ScannerResults code, read through getResult().
     */
    public ScannerException(String message) {
        super(message);
    }
}
