package app.scan.ui;

import com.symbol.emdk.EMDKManager;

import kotlin.jvm.internal.Intrinsics;

public final class EmdkListener implements EMDKManager.EMDKListener {
    public final BaseScannerActivity fragment;

    public EmdkListener(BaseScannerActivity baseScannerActivity) {
        this.fragment = baseScannerActivity;
    }

    /**
     * The field is cleared after release, so a second close does not release the manager again.
     */
    public void onClosed() {
        BaseScannerActivity baseScannerActivity = this.fragment;
        EMDKManager eMDKManager = baseScannerActivity.emdkManager;
        if (eMDKManager != null) {
            eMDKManager.release();
            baseScannerActivity.emdkManager = null;
        }
        this.fragment.onScannerError();
    }

    public void onOpened(EMDKManager eMDKManager) {
        // A null manager throws before anything is stored.
        if (eMDKManager == null) {
            Intrinsics.checkNotNullParameter(eMDKManager, "_emdkManager");
            throw null;
        }
        this.fragment.onScannerError();
        // The manager is stored before connectBarcodeManager is called; keep this order.
        this.fragment.emdkManager = eMDKManager;
        this.fragment.connectBarcodeManager();
    }
}
