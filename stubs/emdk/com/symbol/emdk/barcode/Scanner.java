// Stand-in for the Zebra EMDK device library (com.symbol.emdk), which no registry serves.
// Written from the app's callers (app/scan/ui/BaseScannerActivity.kt, BarcodeDataListener.java,
// ScannerStatusListener.java); holds only the members they use, plus pullTrigger for tests and runs.
package com.symbol.emdk.barcode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One scanner of the device, from {@link BarcodeManager#getDevice}.
 *
 * <p>States, reported to the status listeners: {@link #enable()} -> IDLE; {@link #read()} ->
 * WAITING (a read is pending); {@link #pullTrigger} on a pending read -> SCANNING, then the data
 * to the data listeners, then IDLE; {@link #disable()} (or release of an enabled scanner) ->
 * DISABLED. Listeners are called synchronously on the thread that made the call, so a listener
 * may call back into the scanner (ScannerStatusListener calls read() on IDLE).
 */
public class Scanner {

    /**
     * Only HARD and SOFT_ONCE here, and neither changes read(); on the real scanner SOFT_ONCE
     * makes read() start scanning at once, and TriggerType also has SOFT_ALWAYS.
     */
    public enum TriggerType { HARD, SOFT_ONCE }

    public interface DataListener {
        void onData(ScanDataCollection scanDataCollection);
    }

    public interface StatusListener {
        void onStatus(StatusData statusData);
    }

    /** Enabled scanners, the most recently enabled last: that one holds the trigger. */
    private static final List<Scanner> ENABLED = new ArrayList<>();

    /** Recorded only: with either type, a pending read waits for {@link #pullTrigger}. */
    public TriggerType triggerType = TriggerType.HARD;

    private final ScannerInfo info;
    private final List<DataListener> dataListeners = new CopyOnWriteArrayList<>();
    private final List<StatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private ScannerConfig config = new ScannerConfig();
    private boolean enabled;
    private boolean readPending;
    private boolean released;

    Scanner(ScannerInfo info) {
        this.info = info;
    }

    /**
     * The device's trigger: the one entry point for a test or a run to scan a label. The most
     * recently enabled scanner that is still enabled takes it. If that scanner has a read pending
     * it reports SCANNING and, when its CODE128 decoder is enabled, ends the read, hands one
     * {@link ScanDataCollection} (SUCCESS, one CODE128 item holding {@code data}) to every data
     * listener and reports IDLE; with the decoder off it reports WAITING and the read stays
     * pending. Everything runs synchronously on the calling thread before this returns (the real
     * device calls back on a background thread; the app's listeners use postValue).
     *
     * @return true if the data was delivered
     */
    public static boolean pullTrigger(String data) {
        // The real Scanner has no such method; there a press of the hardware trigger, or read()
        // with a soft trigger, starts the scan.
        if (data == null) {
            throw new IllegalArgumentException("data");
        }
        Scanner target;
        synchronized (Scanner.class) {
            target = ENABLED.isEmpty() ? null : ENABLED.get(ENABLED.size() - 1);
        }
        return target != null && target.scan(data, ScanDataCollection.LabelType.CODE128);
    }

    private boolean scan(String data, ScanDataCollection.LabelType type) {
        synchronized (this) {
            if (!enabled || !readPending) {
                return false;
            }
        }
        notifyStatus(StatusData.ScannerStates.SCANNING);
        synchronized (this) {
            if (!enabled || !readPending) {
                return false;
            }
            if (!config.decodes(type)) {
                type = null;
            } else {
                readPending = false;
            }
        }
        if (type == null) {
            notifyStatus(StatusData.ScannerStates.WAITING);
            return false;
        }
        ScanDataCollection collection = new ScanDataCollection(ScannerResults.SUCCESS,
                Collections.singletonList(new ScanDataCollection.ScanData(data, type)));
        for (DataListener l : dataListeners) {
            l.onData(collection);
        }
        if (isEnabledNow()) {
            notifyStatus(StatusData.ScannerStates.IDLE);
        }
        return true;
    }

    public void addDataListener(DataListener listener) {
        if (listener != null && !dataListeners.contains(listener)) {
            dataListeners.add(listener);
        }
    }

    public void removeDataListener(DataListener listener) {
        dataListeners.remove(listener);
    }

    public void addStatusListener(StatusListener listener) {
        if (listener != null && !statusListeners.contains(listener)) {
            statusListeners.add(listener);
        }
    }

    public void removeStatusListener(StatusListener listener) {
        statusListeners.remove(listener);
    }

    /** Powers the scanner on and gives it the trigger; reports IDLE. Enabling an enabled scanner does nothing. */
    public void enable() throws ScannerException {
        synchronized (this) {
            checkNotReleased();
            if (enabled) {
                return;
            }
            enabled = true;
        }
        synchronized (Scanner.class) {
            ENABLED.remove(this);
            ENABLED.add(this);
        }
        notifyStatus(StatusData.ScannerStates.IDLE);
    }

    /** Ends any pending read and powers the scanner off; reports DISABLED. Disabling a disabled scanner does nothing. */
    public void disable() throws ScannerException {
        synchronized (this) {
            checkNotReleased();
            if (!enabled) {
                return;
            }
            enabled = false;
            readPending = false;
        }
        synchronized (Scanner.class) {
            ENABLED.remove(this);
        }
        notifyStatus(StatusData.ScannerStates.DISABLED);
    }

    /** Starts a read that waits for the trigger; reports WAITING. Needs an enabled scanner and no pending read. */
    public void read() throws ScannerException {
        synchronized (this) {
            checkNotReleased();
            if (!enabled) {
                throw new ScannerException("The scanner is not enabled");
            }
            if (readPending) {
                throw new ScannerException("A read is already pending");
            }
            readPending = true;
        }
        notifyStatus(StatusData.ScannerStates.WAITING);
    }

    /**
     * There is no cancelRead() here, unlike the real Scanner, so a pending read ends only through
     * a trigger pull, disable() or release.
     */
    public synchronized boolean isReadPending() {
        return readPending;
    }

    /** A copy of the current settings; change it and pass it to {@link #setConfig}. */
    public synchronized ScannerConfig getConfig() throws ScannerException {
        checkNotReleased();
        return config.copy();
    }

    /** Applies the settings. Refused while a read is pending. */
    public synchronized void setConfig(ScannerConfig config) throws ScannerException {
        checkNotReleased();
        if (config == null) {
            throw new ScannerException("The config is null");
        }
        if (readPending) {
            throw new ScannerException("A read is pending; the config cannot change");
        }
        this.config = config.copy();
    }

    /** Disables the scanner if enabled, drops its listeners and makes it unusable. Releasing twice does nothing. */
    public void release() throws ScannerException {
        releaseQuietly();
    }

    void releaseQuietly() {
        boolean wasEnabled;
        synchronized (this) {
            if (released) {
                return;
            }
            wasEnabled = enabled;
            enabled = false;
            readPending = false;
        }
        synchronized (Scanner.class) {
            ENABLED.remove(this);
        }
        if (wasEnabled) {
            notifyStatus(StatusData.ScannerStates.DISABLED);
        }
        synchronized (this) {
            released = true;
        }
        dataListeners.clear();
        statusListeners.clear();
    }

    synchronized boolean isReleased() {
        return released;
    }

    private synchronized boolean isEnabledNow() {
        return enabled;
    }

    private void checkNotReleased() throws ScannerException {
        if (released) {
            throw new ScannerException("The scanner has been released");
        }
    }

    private void notifyStatus(StatusData.ScannerStates state) {
        StatusData status = new StatusData(state, info.getFriendlyName());
        for (StatusListener l : statusListeners) {
            l.onStatus(status);
        }
    }
}
