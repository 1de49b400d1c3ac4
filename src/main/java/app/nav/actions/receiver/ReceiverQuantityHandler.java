package app.nav.actions.receiver;

import app.scan.ScanViewModelHolder;

import com.velvenix.mobile.data.model.BarcodeResponse;
import com.velvenix.mobile.data.model.ObjectType;

import java.math.BigDecimal;

import q.m;
import q.s.b.l_2;
import q.s.c.h;
import q.s.c.i;

/**
 * Submits the owner's captured barcode as RECEIVER with the entered quantity.
 */
public final class ReceiverQuantityHandler extends i implements l_2 {
  public final ScanFragmentCallbacks callbacks;

  @Override
  public Object invoke(Object value) {
    BigDecimal quantity = (BigDecimal) value;
    if (quantity == null) {
      h.f("quantity");
      throw null;
    }
    ScanViewModelHolder viewModel = this.callbacks.this$0.getViewModel();
    ScanFragmentCallbacks owner = this.callbacks;
    String barcode = owner.val$barcode;
    // The id comes from the current barcode response. A missing response or id throws instead of
    // scanning.
    BarcodeResponse response = owner.this$0.getViewModel().getBarcodeResponse();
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

  public ReceiverQuantityHandler(ScanFragmentCallbacks callbacks) {
    super(1);
    this.callbacks = callbacks;
  }
}
