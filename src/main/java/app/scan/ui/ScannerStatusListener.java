/*
 * Turns scanner status changes into a status label on the activity and drives the read loop. On
 * IDLE it sets the label, picks the trigger type, applies pending decoder settings once, and
 * starts a new read when none is pending and scanActive is false. The other handled states only
 * set a fixed or name-based label before the shared updateStatus call.
 */
package app.scan.ui;

import com.symbol.emdk.barcode.Scanner;
import com.symbol.emdk.barcode.ScannerConfig;
import com.symbol.emdk.barcode.ScannerException;
import com.symbol.emdk.barcode.StatusData;

import kotlin.jvm.internal.Intrinsics;

public final class ScannerStatusListener implements Scanner.StatusListener {
    public final BaseScannerActivity activity;

    public ScannerStatusListener(BaseScannerActivity activity) {
        this.activity = activity;
    }

    public final void onStatus(StatusData statusData) {
        // A null statusData throws here; a null state is ignored and the label is left unchanged.
        Intrinsics.checkExpressionValueIsNotNull(statusData, "statusData");
        StatusData.ScannerStates state = statusData.getState();
        if (state != null) {
            BaseScannerActivity activity;
            String label;
            switch (state) {
                case IDLE:
                    activity = this.activity;
                    StringBuilder sb = new StringBuilder();
                    sb.append(statusData.getFriendlyName());
                    sb.append(" is enabled and idle...");
                    // The label carries the scanner's friendly name, so a scanner named "X" shows
                    // "X is enabled and idle...".
                    activity.scannerLabel = sb.toString();
                    activity.updateStatus();
                    // softTriggerSelected gives one soft single-shot trigger and is then reset, so the
                    // next IDLE goes back to the hardware trigger.
                    if (activity.softTriggerSelected) {
                        Scanner scanner = activity.scanner;
                        if (scanner != null) {
                            scanner.triggerType = Scanner.TriggerType.SOFT_ONCE;
                        }
                        activity.softTriggerSelected = false;
                    } else {
                        Scanner scanner = activity.scanner;
                        if (scanner != null) {
                            scanner.triggerType = Scanner.TriggerType.HARD;
                        }
                    }
                    // Turn on the EAN-8, EAN-13, Code 39 and Code 128 decoders once
                    if (activity.decoderSettingsChanged) {
                        Scanner scanner = activity.scanner;
                        if (scanner != null) {
                            try {
                                ScannerConfig config = scanner.getConfig();
                                // Each decoder is enabled only if config, decoderParams and that
                                // decoder's object are all present; a missing one is skipped
                                // without affecting the others.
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
                                // The edits take effect only once written back with setConfig; a
                                // null config or a null scanner skips the write.
                                if (config != null) {
                                    Scanner currentScanner = activity.scanner;
                                    if (currentScanner != null) {
                                        currentScanner.setConfig(config);
                                    }
                                }
                            } catch (ScannerException e) {
                                // A ScannerException with a message goes to updateStatus; one
                                // without a message throws.
                                if (e.getMessage() != null) {
                                    // Here the message is not copied into the label, unlike a
                                    // failed read below, so the idle text stays.
                                    activity.updateStatus();
                                } else {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            }
                        }
                        // Cleared after the try as well, so settings that failed to apply are not
                        // retried on later IDLE events.
                        activity.decoderSettingsChanged = false;
                    }
                    Scanner scanner = activity.scanner;
                    // A new read is started only when none is already pending and scanActive is
                    // false; otherwise IDLE returns without reading.
                    if (scanner != null && !scanner.isReadPending() && !activity.scanActive) {
                        try {
                            Scanner currentScanner = activity.scanner;
                            if (currentScanner != null) {
                                currentScanner.read();
                            }
                            // IDLE returns here and skips the shared updateStatus call at the
                            // end, which already ran above.
                            return;
                        } catch (ScannerException e) {
                            if (e.getMessage() != null) {
                                // A failed read puts the exception message in the label, replacing
                                // the idle text set above.
                                activity.scannerLabel = e.getMessage();
                                activity.updateStatus();
                                return;
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        }
                    } else {
                        return;
                    }
                // WAITING, ERROR and SCANNING set fixed labels, while DISABLED, like IDLE, builds
                // its label from the friendly name.
                case WAITING:
                    activity = this.activity;
                    label = "Scanner is waiting for trigger press...";
                    activity.scannerLabel = label;
                    break;
                case ERROR:
                    activity = this.activity;
                    label = "An error has occurred.";
                    activity.scannerLabel = label;
                    break;
                case DISABLED:
                    activity = this.activity;
                    StringBuilder builder = new StringBuilder();
                    builder.append(statusData.getFriendlyName());
                    builder.append(" is disabled.");
                    label = builder.toString();
                    activity.scannerLabel = label;
                    break;
                case SCANNING:
                    activity = this.activity;
                    label = "Scanning...";
                    activity.scannerLabel = label;
                    break;
                // Any other state returns before updateStatus, so the label keeps its last value.
                default:
                    return;
            }
            // Reached only from WAITING, ERROR, DISABLED and SCANNING, each of which has just set
            // scannerLabel.
            activity.updateStatus();
        }
    }
}
