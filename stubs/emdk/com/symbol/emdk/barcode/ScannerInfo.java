// Stand-in for the Zebra EMDK device library (com.symbol.emdk), which no registry serves.
// Written from the app's callers (app/scan/ui/BaseScannerActivity.kt, BarcodeDataListener.java,
// ScannerStatusListener.java); holds only the members they use.
package com.symbol.emdk.barcode;

/** Describes one scanner the device offers ({@link BarcodeManager#getSupportedDevicesInfo()}). */
public class ScannerInfo {

    private final String friendlyName;

    /**
     * Name only here; the real ScannerInfo also gives device type, identifier and connection
     * state.
     */
    ScannerInfo(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}
