// Stand-in for the Zebra EMDK device library (com.symbol.emdk), which no registry serves.
// Written from the app's callers (app/scan/ui/BaseScannerActivity.kt, BarcodeDataListener.java,
// ScannerStatusListener.java); holds only the members they use.
package com.symbol.emdk.barcode;

/** A scanner state change, passed to {@link Scanner.StatusListener#onStatus}. */
public class StatusData {

    public enum ScannerStates { DISABLED, IDLE, WAITING, SCANNING, ERROR }

    private final ScannerStates state;
    private final String friendlyName;

    StatusData(ScannerStates state, String friendlyName) {
        this.state = state;
        this.friendlyName = friendlyName;
    }

    public ScannerStates getState() {
        return state;
    }

    /** The friendly name of the scanner that changed state. */
    public String getFriendlyName() {
        return friendlyName;
    }
}
