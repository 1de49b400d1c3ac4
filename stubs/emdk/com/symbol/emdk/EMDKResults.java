// Stand-in for the Zebra EMDK device library (com.symbol.emdk), which no registry serves.
// Written from the app's callers (app/scan/ui/BaseScannerActivity.kt); holds only the members they use.
package com.symbol.emdk;

/** The result of {@link EMDKManager#getEMDKManager}. */
public class EMDKResults {

    /**
     * The real STATUS_CODE has many more codes.
     */
    public enum STATUS_CODE { SUCCESS, FAILURE }

    public final STATUS_CODE statusCode;

    EMDKResults(STATUS_CODE statusCode) {
        this.statusCode = statusCode;
    }
}
