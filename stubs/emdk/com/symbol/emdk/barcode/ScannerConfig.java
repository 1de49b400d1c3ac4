// Stand-in for the Zebra EMDK device library (com.symbol.emdk), which no registry serves.
// Written from the app's callers (app/scan/ui/BaseScannerActivity.kt, BarcodeDataListener.java,
// ScannerStatusListener.java); holds only the members they use.
package com.symbol.emdk.barcode;

/**
 * A scanner's settings. {@link Scanner#getConfig()} hands out a copy; changes take effect through
 * {@link Scanner#setConfig}. A read decodes only labels whose decoder is enabled.
 */
public class ScannerConfig {

    public static class DecoderParams {

        public static class Decoder {
            public boolean enabled;

            Decoder(boolean enabled) {
                this.enabled = enabled;
            }
        }

        // The device's defaults: all four decoders on.
        public Decoder ean8 = new Decoder(true);
        public Decoder ean13 = new Decoder(true);
        public Decoder code39 = new Decoder(true);
        public Decoder code128 = new Decoder(true);
    }

    /**
     * Decoder settings only, with just four decoders; the real ScannerConfig also has reader and
     * scan parameter groups, and its DecoderParams covers many more symbologies.
     */
    public DecoderParams decoderParams = new DecoderParams();

    ScannerConfig() {
    }

    ScannerConfig copy() {
        ScannerConfig c = new ScannerConfig();
        if (decoderParams == null) {
            c.decoderParams = null;
        } else {
            c.decoderParams.ean8.enabled = on(decoderParams.ean8);
            c.decoderParams.ean13.enabled = on(decoderParams.ean13);
            c.decoderParams.code39.enabled = on(decoderParams.code39);
            c.decoderParams.code128.enabled = on(decoderParams.code128);
        }
        return c;
    }

    boolean decodes(ScanDataCollection.LabelType type) {
        if (decoderParams == null) {
            return false;
        }
        switch (type) {
            case EAN8: return on(decoderParams.ean8);
            case EAN13: return on(decoderParams.ean13);
            case CODE39: return on(decoderParams.code39);
            case CODE128: return on(decoderParams.code128);
            default: return false;
        }
    }

    private static boolean on(DecoderParams.Decoder d) {
        return d != null && d.enabled;
    }
}
