/*
 * Runs one of three no-argument callbacks for a ShipperWOScanContainerFragment reached through a
 * ScanCallback owner, each working on that fragment's view model or navigation. Variant 0 shows
 * progress and rescans the last uploaded container as a pick-and-ship scan against the current
 * barcode response id. Variant 1 navigates to the shipper scan with the container rid from the
 * pending response. Variant 2 moves to the object scan screen. A missing value read on the way
 * throws NullPointerException before any scan or navigation, and unknown variants reach throw
 * null.
 */
package unnamed;

import android.view.View;

import app.scan.ScanViewModelHolder;
import app.scan.BaseNavFragment;
import app.scan.nav.shipper.ShipperScanNavAction;

import com.velvenix.mobile.R;
import com.velvenix.mobile.data.model.BarcodeResponse;
import com.velvenix.mobile.data.model.Container;
import com.velvenix.mobile.data.model.ObjectType;
import com.velvenix.mobile.ui.label_type.shipper_work_order.ShipperWOScanContainerFragment;

public final class ShipperWoHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    // Selects which of the merged actions this instance runs.
    public final int variant;
    public final Object owner;

    public ShipperWoHandler(int variant, Object owner) {
        super(0);
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // View.VISIBLE shows the progress before the rescan starts. A
                // missing progress view is skipped.
                View progressBar = ((ShipperWOScanContainerFragment.ScanCallback) this.owner).outer.getCachedView(R.id.progress);
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                ScanViewModelHolder viewModel = ((ShipperWOScanContainerFragment.ScanCallback) this.owner).outer.getViewModel();
                // The uploaded-container LiveData must already hold a value. It is cast to String
                // and used as the barcode to rescan.
                Object containerMovedValue = ((ShipperWOScanContainerFragment.ScanCallback) this.owner).outer.getViewModel().containerUploadedLiveData.getValue();
                if (containerMovedValue == null) {
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                    throw null;
                }
                String movedContainer = (String) containerMovedValue;
                // Reads the current barcode response, whose id must be present for the scan call
                // below.
                BarcodeResponse barcodeResponse = ((ShipperWOScanContainerFragment.ScanCallback) this.owner).outer.getViewModel().getBarcodeResponse();
                if (barcodeResponse == null) {
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                    throw null;
                }
                String id = barcodeResponse.getId();
                if (id == null) {
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                    throw null;
                }
                // Calls the static helper, which takes the view model first; the flags and the
                // trailing 80 are passed as they stand.
                ScanViewModelHolder.scanBarcode(viewModel, movedContainer, id, ObjectType.PICK_AND_SHIP, null, false, true, false, 80);
                return kotlin.Unit.INSTANCE;
            case 1:
                BaseNavFragment baseNavFragment = ((ShipperWOScanContainerFragment.ScanCallback) this.owner).outer;
                // Uses the pending response here, not the current barcode response read by variant
                // 0.
                BarcodeResponse pendingResponse = baseNavFragment.getViewModel().getPendingResponse();
                if (pendingResponse == null) {
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                    throw null;
                }
                Container container = pendingResponse.getContainer();
                if (container != null) {
                    // The true flag and the container rid go into the nav action. A pending
                    // response without a container throws below instead of navigating.
                    baseNavFragment.navigateTo(new ShipperScanNavAction(true, container.getRid()));
                    return kotlin.Unit.INSTANCE;
                }
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            case 2:
                BaseNavFragment navFragment = ((ShipperWOScanContainerFragment.ScanCallback) this.owner).outer;
                // The directions carry only the action id, with no arguments for the object scan
                // screen.
                androidx.navigation.ActionOnlyNavDirections directions = new androidx.navigation.ActionOnlyNavDirections(R.id.action_shipperWOScanContainerFragment_to_objectScanFragment);
                navFragment.navigateTo(directions);
                return kotlin.Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
