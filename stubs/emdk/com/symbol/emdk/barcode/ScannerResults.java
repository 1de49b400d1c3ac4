// Stand-in for the Zebra EMDK device library (com.symbol.emdk), which no registry serves.
// Written from the app's callers (app/scan/ui/BaseScannerActivity.kt, BarcodeDataListener.java,
// ScannerStatusListener.java); holds only the members they use.
package com.symbol.emdk.barcode;

/** The outcome of a read, carried by {@link ScanDataCollection#getResult()}. */
public enum ScannerResults { SUCCESS, FAILURE }
