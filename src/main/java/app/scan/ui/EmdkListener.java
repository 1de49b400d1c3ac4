/*
 * Tracks the EMDK manager for the activity: onOpened stores it and connects the barcode manager,
 * onClosed releases it and clears the field, and both refresh the status.
 */
package app.scan.ui;

import com.symbol.emdk.EMDKManager;

import kotlin.jvm.internal.Intrinsics;

public final class EmdkListener implements EMDKManager.EMDKListener {
    public final BaseScannerActivity activity;

    public EmdkListener(BaseScannerActivity activity) {
        this.activity = activity;
    }

    public void onClosed() {
        EMDKManager manager = this.activity.emdkManager;
        if (manager != null) {
            manager.release();
            this.activity.emdkManager = null;
        }
        this.activity.updateStatus();
    }

    public void onOpened(EMDKManager emdkManager) {
        if (emdkManager == null) {
            Intrinsics.checkNotNullParameter(emdkManager, "_emdkManager");
            throw null;
        }
        // updateStatus runs before the new manager is stored, so any read of emdkManager inside it
        // still sees the old value.
        this.activity.updateStatus();
        this.activity.emdkManager = emdkManager;
        this.activity.connectBarcodeManager();
    }
}
