package app.scan.ui;

import com.symbol.emdk.barcode.Scanner;
import com.symbol.emdk.barcode.ScannerConfig;
import com.symbol.emdk.barcode.ScannerException;
import com.symbol.emdk.barcode.StatusData;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps scanner states to scannerLabel text and, on IDLE, sets the trigger, applies the decoder
 * config once and starts a read.
 */
public final class ScannerStatusListener implements Scanner.StatusListener {
    public final BaseScannerActivity fragment;

    public ScannerStatusListener(BaseScannerActivity baseScannerActivity) {
        this.fragment = baseScannerActivity;
    }

    public final void onStatus(StatusData statusData) {
        Intrinsics.checkExpressionValueIsNotNull(statusData, "statusData");
        StatusData.ScannerStates state = statusData.getState();
        // A null state is ignored.
        if (state != null) {
            BaseScannerActivity baseScannerActivity;
            String str;
            switch (state) {
                case IDLE:
                    baseScannerActivity = this.fragment;
                    StringBuilder sb = new StringBuilder();
                    sb.append(statusData.getFriendlyName());
                    sb.append(" is enabled and idle...");
                    baseScannerActivity.scannerLabel = sb.toString();
                    BaseScannerActivity baseScannerActivity2 = this.fragment;
                    baseScannerActivity2.onScannerError();
                    BaseScannerActivity baseScannerActivity3 = this.fragment;
                    // dataEnabled gives one soft single-shot trigger and is then reset, so the
                    // next IDLE goes back to the hardware trigger.
                    if (baseScannerActivity3.dataEnabled) {
                        Scanner scanner = baseScannerActivity3.scanner;
                        if (scanner != null) {
                            scanner.triggerType = Scanner.TriggerType.SOFT_ONCE;
                        }
                        baseScannerActivity3.dataEnabled = false;
                    } else {
                        Scanner scanner2 = baseScannerActivity3.scanner;
                        if (scanner2 != null) {
                            scanner2.triggerType = Scanner.TriggerType.HARD;
                        }
                    }
                    // Turn on the EAN-8, EAN-13, Code 39 and Code 128 decoders once
                    if (baseScannerActivity3.scanPending) {
                        Scanner scanner3 = baseScannerActivity3.scanner;
                        if (scanner3 != null) {
                            try {
                                ScannerConfig config = scanner3.getConfig();
                                // Each decoder is enabled only when the config and its entry
                                // exist; a missing entry is skipped without stopping the others.
                                if (!(config == null || config.decoderParams == null || config.decoderParams.ean8 == null)) {
                                    config.decoderParams.ean8.enabled = true;
                                }
                                if (!(config == null || config.decoderParams == null || config.decoderParams.ean13 == null)) {
                                    config.decoderParams.ean13.enabled = true;
                                }
                                if (!(config == null || config.decoderParams == null || config.decoderParams.code39 == null)) {
                                    config.decoderParams.code39.enabled = true;
                                }
                                if (!(config == null || config.decoderParams == null || config.decoderParams.code128 == null)) {
                                    config.decoderParams.code128.enabled = true;
                                }
                                if (config != null) {
                                    Scanner scanner4 = baseScannerActivity3.scanner;
                                    if (scanner4 != null) {
                                        scanner4.setConfig(config);
                                    }
                                }
                            } catch (ScannerException e) {
                                // A ScannerException with a message goes to onScannerError; one
                                // without a message throws.
                                if (e.getMessage() != null) {
                                    baseScannerActivity3.onScannerError();
                                } else {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            }
                        }
                        // Cleared even when the scanner was null or setConfig failed, so the
                        // config is tried only once.
                        this.fragment.scanPending = false;
                    }
                    BaseScannerActivity baseScannerActivity4 = this.fragment;
                    Scanner scanner5 = baseScannerActivity4.scanner;
                    // A read starts only when none is pending and scanActive is false, so repeated
                    // IDLE events do not stack reads.
                    if (scanner5 != null && !scanner5.isReadPending() && !baseScannerActivity4.scanActive) {
                        try {
                            Scanner scanner6 = baseScannerActivity4.scanner;
                            if (scanner6 != null) {
                                scanner6.read();
                            }
                            // IDLE returns here and skips the shared onScannerError call at the
                            // end, which already ran above.
                            return;
                        } catch (ScannerException e2) {
                            BaseScannerActivity baseScannerActivity5 = this.fragment;
                            if (e2.getMessage() != null) {
                                baseScannerActivity5.scannerLabel = e2.getMessage();
                                baseScannerActivity5.onScannerError();
                                return;
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        }
                    } else {
                        return;
                    }
                case WAITING:
                    baseScannerActivity = this.fragment;
                    str = "Scanner is waiting for trigger press...";
                    baseScannerActivity.scannerLabel = str;
                    break;
                case ERROR:
                    baseScannerActivity = this.fragment;
                    str = "An error has occurred.";
                    baseScannerActivity.scannerLabel = str;
                    break;
                case DISABLED:
                    baseScannerActivity = this.fragment;
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(statusData.getFriendlyName());
                    sb2.append(" is disabled.");
                    str = sb2.toString();
                    baseScannerActivity.scannerLabel = str;
                    break;
                case SCANNING:
                    baseScannerActivity = this.fragment;
                    str = "Scanning...";
                    baseScannerActivity.scannerLabel = str;
                    break;
                // Any other state changes nothing.
                default:
                    return;
            }
            // Every other handled state reaches this after setting scannerLabel.
            baseScannerActivity.onScannerError();
        }
    }
}
