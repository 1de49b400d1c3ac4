/*
 * Takes the quantity picked in the container scan transfer dialog and submits the dialog's barcode
 * as a transfer-container scan with that quantity. The container id is the fragment's containerRid
 * when it is set. Otherwise it is the id of the view model's current barcode response. A missing
 * response or id throws a NullPointerException before any scan is sent.
 */
package app.nav.actions.containerscan;

import app.scan.ScanViewModelHolder;

import com.velvenix.mobile.data.model.BarcodeResponse;
import com.velvenix.mobile.data.model.ObjectType;
import com.velvenix.mobile.ui.label_type.container_to_container.ContainerScanFragment;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContainerScanQuantityHandler extends Lambda implements Function1 {
  /**
   * Dialog owner that supplies the scanned barcode and the fragment whose view model runs the
   * scan.
   */
  public final ContainerScanFragment.ShowTransferDialogAction dialogAction;

  @Override
  public Object invoke(Object value) {
    BigDecimal quantity = (BigDecimal) value;
    // A null quantity never reaches the scan, because the throw stops it even if checkNotNullParameter returns.
    if (quantity == null) {
      Intrinsics.checkNotNullParameter(quantity, "quantity");
      throw null;
    }
    // The view model is fetched before the container id is resolved, and both come from the same
    // fragment.
    ScanViewModelHolder viewModel = this.dialogAction.fragment.getViewModel();
    ContainerScanFragment.ShowTransferDialogAction owner = this.dialogAction;
    String barcode = owner.barcode;
    ContainerScanFragment fragment = owner.fragment;
    String rid = fragment.containerRid;
    String containerRid = rid;
    // Fall back to the id of the scanned barcode when no container id is set
    if (rid == null) {
      BarcodeResponse response = fragment.getViewModel().getBarcodeResponse();
      if (response == null) {
        Intrinsics.throwNpe();
        throw null;
      }

      rid = response.getId();
      if (rid == null) {
        Intrinsics.throwNpe();
        throw null;
      }

      containerRid = rid;
    }

    // containerRid cannot be null here, because both null paths above throw. The trailing
    // arguments are forwarded to the static helper as given.
    ScanViewModelHolder.scanBarcode(viewModel, barcode, containerRid, ObjectType.TRANSFER_CONTAINER, quantity, true, false, false, 96);
    return Unit.INSTANCE;
  }

  public ContainerScanQuantityHandler(ContainerScanFragment.ShowTransferDialogAction dialogAction) {
    super(1);
    this.dialogAction = dialogAction;
  }
}
