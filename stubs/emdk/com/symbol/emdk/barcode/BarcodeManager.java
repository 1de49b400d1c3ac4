// Stand-in for the Zebra EMDK device library (com.symbol.emdk), which no registry serves.
// Written from the app's callers (app/scan/ui/BaseScannerActivity.kt, BarcodeDataListener.java,
// ScannerStatusListener.java); holds only the members they use.
package com.symbol.emdk.barcode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The BARCODE feature, from {@code EMDKManager.getInstance(FEATURE_TYPE.BARCODE)}. The device has
 * one built-in scanner. It is never connected or disconnected, so connection listeners are held
 * but not called.
 */
public class BarcodeManager {

    public enum ConnectionState { CONNECTED, DISCONNECTED }

    public interface ScannerConnectionListener {
        void onConnectionChange(ScannerInfo scannerInfo, ConnectionState connectionState);
    }

    /** The device's only scanner. */
    static final ScannerInfo BUILT_IN = new ScannerInfo("2D Barcode Imager");

    private final List<ScannerConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final List<Scanner> scanners = new ArrayList<>();

    /** Stand-in internals: made by EMDKManager. */
    public BarcodeManager() {
    }

    public void addConnectionListener(ScannerConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public List<ScannerInfo> getSupportedDevicesInfo() {
        // Always one fixed scanner here; the real BarcodeManager lists every scanner the device
        // supports, such as its imager and camera.
        return Collections.singletonList(BUILT_IN);
    }

    /** The scanner for that device: the same object until it is released, then a new one. Null for an unknown device. */
    public synchronized Scanner getDevice(ScannerInfo scannerInfo) {
        if (scannerInfo != BUILT_IN) {
            return null;
        }
        for (Scanner s : scanners) {
            if (!s.isReleased()) {
                return s;
            }
        }
        Scanner s = new Scanner(scannerInfo);
        scanners.add(s);
        return s;
    }

    /** Stand-in internals, called by EMDKManager.release: releases every scanner and drops the listeners. */
    public void releaseAll() {
        List<Scanner> toRelease;
        synchronized (this) {
            toRelease = new ArrayList<>(scanners);
            scanners.clear();
        }
        for (Scanner s : toRelease) {
            s.releaseQuietly();
        }
        connectionListeners.clear();
    }
}
