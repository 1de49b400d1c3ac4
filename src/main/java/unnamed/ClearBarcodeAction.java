package unnamed;

import android.widget.EditText;

import com.velvenix.mobile.R;
import com.velvenix.mobile.ui.scan.ObjectScanFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearBarcodeAction extends Lambda implements Function0 {
    // Selects which of the merged actions this instance runs.
    public final int variant;
    public final Object owner;

    public ClearBarcodeAction(int variant, Object owner) {
        super(0);
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Both variants empty the barcode input. If getCachedView returns null, setText throws
        // NullPointerException.
        switch (this.variant) {
            case 0:
                ((EditText) ((ObjectScanFragment) this.owner).getCachedView(R.id.barcodeInput)).setText("");
                return Unit.INSTANCE;
            case 1:
                ((EditText) ((ObjectScanFragment) this.owner).getCachedView(R.id.barcodeInput)).setText("");
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
