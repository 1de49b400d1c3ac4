// Stand-in for the Zebra EMDK device library (com.symbol.emdk), which no registry serves.
// Written from the app's callers (app/scan/ui/BaseScannerActivity.kt, EmdkListener.java); holds only
// the members they use.
package com.symbol.emdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.symbol.emdk.barcode.BarcodeManager;

/**
 * Opens the device. {@link #getEMDKManager} returns at once and calls
 * {@link EMDKListener#onOpened} later, posted to the main looper (under Robolectric it runs when
 * the main looper is idled, e.g. by ActivityScenario or ActivityController).
 */
public class EMDKManager {

    /**
     * Only BARCODE here; the real FEATURE_TYPE also has other features, such as PROFILE and
     * VERSION.
     */
    public enum FEATURE_TYPE { BARCODE }

    public interface EMDKListener {
        void onOpened(EMDKManager emdkManager);

        void onClosed();
    }

    private BarcodeManager barcodeManager;
    private boolean released;

    private EMDKManager() {
    }

    public static EMDKResults getEMDKManager(Context context, EMDKListener listener) {
        if (context == null || listener == null) {
            return new EMDKResults(EMDKResults.STATUS_CODE.FAILURE);
        }
        EMDKManager manager = new EMDKManager();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!manager.isReleased()) {
                listener.onOpened(manager);
            }
        });
        return new EMDKResults(EMDKResults.STATUS_CODE.SUCCESS);
    }

    /** The feature's manager (one per feature until it is released), or null once this manager is released. */
    public synchronized Object getInstance(FEATURE_TYPE feature) {
        if (released || feature != FEATURE_TYPE.BARCODE) {
            return null;
        }
        if (barcodeManager == null) {
            barcodeManager = new BarcodeManager();
        }
        return barcodeManager;
    }

    /** Releases one feature: its scanners are disabled and released; getInstance then gives a new manager. */
    public void release(FEATURE_TYPE feature) {
        BarcodeManager toRelease;
        synchronized (this) {
            if (feature != FEATURE_TYPE.BARCODE) {
                return;
            }
            toRelease = barcodeManager;
            barcodeManager = null;
        }
        if (toRelease != null) {
            toRelease.releaseAll();
        }
    }

    /** Releases every feature and closes this manager. Does not call onClosed (that reports a lost service). */
    public void release() {
        synchronized (this) {
            released = true;
        }
        release(FEATURE_TYPE.BARCODE);
    }

    private synchronized boolean isReleased() {
        return released;
    }
}
