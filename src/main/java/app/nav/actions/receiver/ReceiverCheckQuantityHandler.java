/*
 * Handles the quantity entered on the receiver check scan screen. It clears the barcode input,
 * shows the progress view, then sends a receiver scan with that quantity. The barcode comes from
 * the repository's rid, and the object id comes from the view model's current barcode response. If
 * the rid, the response or its id is null, a NullPointerException is thrown after the input has
 * already been cleared and progress shown.
 */
package app.nav.actions.receiver;

import android.view.View;
import android.widget.EditText;

import app.scan.ScanViewModelHolder;

import com.velvenix.mobile.R;
import com.velvenix.mobile.data.model.BarcodeResponse;
import com.velvenix.mobile.data.model.ObjectType;
import com.velvenix.mobile.ui.label_type.receiver_work_order.ReceiverCheckScanFragment;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReceiverCheckQuantityHandler extends Lambda implements Function1 {
  public final ReceiverCheckScanFragment.ScanCallback scanCallback;

  @Override
  public Object invoke(Object value) {
    BigDecimal quantity = (BigDecimal) value;
    // A null quantity stops here with an exception before any view is changed.
    if (quantity == null) {
      Intrinsics.checkNotNullParameter(quantity, "quantity");
      throw null;
    }
    ((EditText)this.scanCallback.outer.getCachedView(R.id.barcodeInput)).setText("");
    // The progress view may be missing from the cache, so a null lookup is skipped.
    View progress = this.scanCallback.outer.getCachedView(R.id.progress);
    if (progress != null) {
      progress.setVisibility(View.VISIBLE);
    }

    ScanViewModelHolder viewModel = this.scanCallback.outer.getViewModel();
    String barcode = this.scanCallback.outer.getViewModel().getRepository().getRid();
    if (barcode == null) {
      Intrinsics.throwNpe();
      throw null;
    }

    BarcodeResponse response = this.scanCallback.outer.getViewModel().getBarcodeResponse();
    if (response == null) {
      Intrinsics.throwNpe();
      throw null;
    }

    String id = response.getId();
    if (id == null) {
      Intrinsics.throwNpe();
      throw null;
    }

    // The barcode and id passed here are non-null, because each null case above throws. The object
    // type is RECEIVER, and the first flag is false.
    ScanViewModelHolder.scanBarcode(viewModel, barcode, id, ObjectType.RECEIVER, quantity, false, false, false, 112);
    return Unit.INSTANCE;
  }

  public ReceiverCheckQuantityHandler(ReceiverCheckScanFragment.ScanCallback scanCallback) {
    super(1);
    this.scanCallback = scanCallback;
  }
}
