package app.nav.actions.receiver;

import android.widget.EditText;
import android.widget.ProgressBar;

import app.scan.ScanViewModelHolder;

import com.velvenix.mobile.R;
import com.velvenix.mobile.data.model.BarcodeResponse;
import com.velvenix.mobile.data.model.ObjectType;
import com.velvenix.mobile.ui.label_type.receiver_work_order.ReceiverCheckScanCallbacks;

import java.math.BigDecimal;

import q.m;
import q.s.b.l_2;
import q.s.c.h;
import q.s.c.i;

/**
 * Takes the entered quantity and submits the current scan as RECEIVER against the barcode response
 * id.
 */
public final class ReceiverCheckQuantityHandler extends i implements l_2 {
  public final ReceiverCheckScanCallbacks callbacks;

  @Override
  public Object invoke(Object value) {
    BigDecimal quantity = (BigDecimal) value;
    if (quantity == null) {
      h.f("quantity");
      throw null;
    }
    ((EditText)this.callbacks.this$0.getCachedView(R.id.barcodeInput)).setText("");
    ProgressBar progress = (ProgressBar)this.callbacks.this$0.getCachedView(R.id.progress);
    if (progress != null) {
      progress.setVisibility(0);
    }

    ScanViewModelHolder viewModel = this.callbacks.this$0.getViewModel();
    // The barcode, the response and its id must all be non-null, or the handler throws before
    // scanning.
    String barcode = this.callbacks.this$0.getViewModel().getScanState().barcode;
    if (barcode == null) {
      h.e();
      throw null;
    }

    BarcodeResponse response = this.callbacks.this$0.getViewModel().getBarcodeResponse();
    if (response == null) {
      h.e();
      throw null;
    }

    String id = response.getId();
    if (id == null) {
      h.e();
      throw null;
    }

    ScanViewModelHolder.scanBarcode(viewModel, barcode, id, ObjectType.RECEIVER, quantity, false, false, false, 112);
    return m.a;
  }

  public ReceiverCheckQuantityHandler(ReceiverCheckScanCallbacks callbacks) {
    super(1);
    this.callbacks = callbacks;
  }
}
