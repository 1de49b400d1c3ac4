/*
 * Takes the quantity picked for a container barcode on the receiver work-order container scan
 * screen and submits that barcode as a receiver scan with that quantity. The object id comes from
 * the view model's current barcode response. A null response or id throws a NullPointerException,
 * and no scan is sent. This handler changes no views itself.
 */
package app.nav.actions.receiver;

import app.scan.ScanViewModelHolder;

import com.velvenix.mobile.data.model.BarcodeResponse;
import com.velvenix.mobile.data.model.ObjectType;
import com.velvenix.mobile.ui.label_type.receiver_work_order.ReceiverWOScanContainerFragment;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReceiverQuantityHandler extends Lambda implements Function1 {
  public final ReceiverWOScanContainerFragment.ContainerBarcodeScanAction scanAction;

  @Override
  public Object invoke(Object value) {
    BigDecimal quantity = (BigDecimal) value;
    // A null quantity stops here with an exception before the view model is touched.
    if (quantity == null) {
      Intrinsics.checkNotNullParameter(quantity, "quantity");
      throw null;
    }
    ScanViewModelHolder viewModel = this.scanAction.outer.getViewModel();
    ReceiverWOScanContainerFragment.ContainerBarcodeScanAction owner = this.scanAction;
    String barcode = owner.barcode;
    BarcodeResponse response = owner.outer.getViewModel().getBarcodeResponse();
    if (response == null) {
      Intrinsics.throwNpe();
      throw null;
    }

    String id = response.getId();
    if (id == null) {
      Intrinsics.throwNpe();
      throw null;
    }

    // The id cannot be null here, because both null paths above throw. The barcode is the one
    // captured by the scan action.
    ScanViewModelHolder.scanBarcode(viewModel, barcode, id, ObjectType.RECEIVER, quantity, false, false, false, 112);
    return Unit.INSTANCE;
  }

  public ReceiverQuantityHandler(ReceiverWOScanContainerFragment.ContainerBarcodeScanAction scanAction) {
    super(1);
    this.scanAction = scanAction;
  }
}
