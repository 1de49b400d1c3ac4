package app.nav.actions.containerscan;

import app.scan.ScanViewModelHolder;

import com.velvenix.mobile.data.model.BarcodeResponse;
import com.velvenix.mobile.data.model.ObjectType;
import com.velvenix.mobile.ui.label_type.container_to_container.ContainerScanFragment;

import java.math.BigDecimal;

import q.m;
import q.s.b.l_2;
import q.s.c.h;
import q.s.c.i;

/**
 * Takes the entered quantity and submits the owner's captured barcode as TRANSFER_CONTAINER
 * against a container id.
 */
public final class ContainerScanQuantityHandler extends i implements l_2 {
  public final ScanFragmentCallbacks callbacks;

  @Override
  public Object invoke(Object value) {
    BigDecimal quantity = (BigDecimal) value;
    // A null quantity never reaches the scan, because the throw stops it even if h.f returns.
    if (quantity == null) {
      h.f("quantity");
      throw null;
    }
    ScanViewModelHolder viewModel = this.callbacks.this$0.getViewModel();
    ScanFragmentCallbacks owner = this.callbacks;
    String barcode = owner.val$barcode;
    ContainerScanFragment fragment = owner.this$0;
    String rid = fragment.containerRid;
    String containerRid = rid;
    // Fall back to the id of the scanned barcode when no container id is set
    if (rid == null) {
      // In the fallback, both the response and its id must be present, or the handler throws
      // instead of scanning.
      BarcodeResponse response = fragment.getViewModel().getBarcodeResponse();
      if (response == null) {
        h.e();
        throw null;
      }

      rid = response.getId();
      if (rid == null) {
        h.e();
        throw null;
      }

      containerRid = rid;
    }

    ScanViewModelHolder.scanBarcode(viewModel, barcode, containerRid, ObjectType.TRANSFER_CONTAINER, quantity, true, false, false, 96);
    return m.a;
  }

  public ContainerScanQuantityHandler(ScanFragmentCallbacks callbacks) {
    super(1);
    this.callbacks = callbacks;
  }
}
