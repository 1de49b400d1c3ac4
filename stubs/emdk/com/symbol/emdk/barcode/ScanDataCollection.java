// Stand-in for the Zebra EMDK device library (com.symbol.emdk), which no registry serves.
// Written from the app's callers (app/scan/ui/BaseScannerActivity.kt, BarcodeDataListener.java,
// ScannerStatusListener.java); holds only the members they use.
package com.symbol.emdk.barcode;

import java.util.ArrayList;
import java.util.List;

/** The labels decoded by one read, passed to {@link Scanner.DataListener#onData}. */
public class ScanDataCollection {

    /** The symbologies this stand-in knows (the four the app configures). */
    public enum LabelType { EAN8, EAN13, CODE39, CODE128 }

    public static class ScanData {
        private final String data;
        private final LabelType labelType;

        ScanData(String data, LabelType labelType) {
            this.data = data;
            this.labelType = labelType;
        }

        public String getData() {
            return data;
        }

        /**
         * Always one of four types here; the real LabelType enum has many more symbologies, such
         * as QRCODE and UPCA.
         */
        public LabelType getLabelType() {
            return labelType;
        }
    }

    private final ScannerResults result;
    private final ArrayList<ScanData> scanData;

    ScanDataCollection(ScannerResults result, List<ScanData> scanData) {
        this.result = result;
        this.scanData = new ArrayList<>(scanData);
    }

    public ScannerResults getResult() {
        return result;
    }

    public ArrayList<ScanData> getScanData() {
        return scanData;
    }
}
