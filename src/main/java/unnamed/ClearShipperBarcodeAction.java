/*
 * Empties the barcode input of the ShipperWOScanContainerFragment held as owner, as a no-argument
 * callback returning Unit. Variants 0 and 1 do the same work, and any other variant reaches throw
 * null, which raises NullPointerException.
 */
package unnamed;

import android.widget.EditText;

import com.velvenix.mobile.R;
import com.velvenix.mobile.ui.label_type.shipper_work_order.ShipperWOScanContainerFragment;

public final class ClearShipperBarcodeAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    // Selects which of the merged actions this instance runs.
    public final int variant;
    public final Object owner;

    public ClearShipperBarcodeAction(int variant, Object owner) {
        super(0);
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ((EditText) ((ShipperWOScanContainerFragment) this.owner).getCachedView(R.id.barcodeInput)).setText("");
                return kotlin.Unit.INSTANCE;
            case 1:
                ((EditText) ((ShipperWOScanContainerFragment) this.owner).getCachedView(R.id.barcodeInput)).setText("");
                return kotlin.Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
