package com.velvenix.mobile.ui.label_type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.scan.BaseNavFragment;

import com.velvenix.mobile.R;
import com.velvenix.mobile.ui.label_type.container_to_container.ContainerScanFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppDriver;
import testsupport.TestSupport;

/** Bin contents, transfers, custom barcode, container to container and the shipper's source container, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ContainerFlowsTest {
    @Rule public final TestSupport.StopKoin stopKoin = new TestSupport.StopKoin();
    @Rule public final TestSupport.Backend backend = new TestSupport.Backend();
    @Rule public final TestSupport.SignIn signIn = new TestSupport.SignIn();

    /**
     * Reads a TextView found through the screen's view cache.
     */
    private static String text(BaseNavFragment screen, int id) {
        return ((TextView) screen.getCachedView(id)).getText().toString();
    }

    private String stored(String label, String field) {
        return backend.standIn.stored(label).get(field).getAsString();
    }

    /** Logged in, CNT-10001 scanned: the transfer-new screen. */
    private BaseNavFragment transferNew(AppDriver app) throws Exception {
        app.scan("CNT-10001");
        return (BaseNavFragment) app.awaitScreen(R.id.transferNewFragment);
    }

    @Test
    public void binContentsListsTheBinsContainersWithTheSummaryAndOpensOne() throws Exception {
        AppDriver app = AppDriver.logIn();
        app.scan("BIN-A-01");
        BaseNavFragment bin = (BaseNavFragment) app.awaitScreen(R.id.binContentsFragment);
        assertEquals("3", text(bin, R.id.containerCount));
        RecyclerView list = (RecyclerView) bin.getCachedView(R.id.recyclerView);
        // A RecyclerView only makes its rows when it is measured and laid out; without this,
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Row 0's summary lists each variety with its quantity and unit, one per line.
        assertEquals("Corn Hybrid 47: 830 kg\nSoybean S21: 600 kg",
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.summary)).getText().toString());

        // Row 1 opens the detail screen for that container, Tote 10001, with quantity 480.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        BaseNavFragment detail = (BaseNavFragment) app.awaitScreen(R.id.binContentsDetailFragment);
        assertEquals("Tote 10001", text(detail, R.id.containerName));
        assertEquals("480", text(detail, R.id.quantity));
    }

    @Test
    public void transferNewShowsTheContainerAndStartsItsBinTransfer() throws Exception {
        AppDriver app = AppDriver.logIn();
        BaseNavFragment screen = transferNew(app);
        assertEquals("LOT-2401\nCorn Hybrid 47\nTreated\nCurrent location: A-01, Main Warehouse\nAvailable quantity: 480",
                text(screen, R.id.name));

        screen.getCachedView(R.id.startBinTransfer).performClick();
        app.awaitScreen(R.id.objectScanFragment);
        assertTrue(backend.standIn.stored("CNT-10001").get("inTransfer").getAsBoolean());
    }

    @Test
    public void cancelOnTransferNewAsksFirstThenReturnsToObjectScan() throws Exception {
        AppDriver app = AppDriver.logIn();
        transferNew(app).getCachedView(R.id.cancel).performClick();
        Dialog confirm = app.awaitDialog();
        // Cancel only asks at first: the dialog's go-back button carries the go_back text, and
        // only its exit button leads back to object scan.
        assertEquals(app.activity.getString(R.string.go_back), ((TextView) confirm.findViewById(R.id.backToScanButton)).getText().toString());
        confirm.findViewById(R.id.exitButton).performClick();
        app.awaitScreen(R.id.objectScanFragment);
    }

    @Test
    public void transferFinalizeMovesTheContainerToTheScannedBinOnce() throws Exception {
        AppDriver app = AppDriver.logIn();
        app.scan("CNT-10003");
        app.awaitScreen(R.id.transferFinalizeFragment);
        app.type("BIN-B-01");
        app.type("BIN-C-01");  // while the first upload runs: ignored
        app.awaitScreen(R.id.objectScanFragment);
        assertEquals("BIN-B-01", stored("CNT-10003", "inventoryBin"));
        assertEquals(1, backend.standIn.requests().stream().filter(c -> c.path.contains("/transfer-finalize/")).count());
    }

    @Test
    public void aCustomerBarcodeIsRegisteredForTheScannedContainer() throws Exception {
        AppDriver app = AppDriver.logIn();
        transferNew(app).getCachedView(R.id.recordCustomContainer).performClick();
        app.awaitScreen(R.id.registerCustomContainerScanFragment);
        app.scan("CUST-88001");
        app.awaitScreen(R.id.objectScanFragment);
        assertEquals(app.activity.getString(R.string.custom_barcode_recorded), ShadowToast.getTextOfLatestToast());
        // The customer barcode is stored with the rid of the container scanned before it, C-10001.
        assertEquals("C-10001", stored("CUST-88001", "rid"));
    }

    @Test
    public void containerToContainerMovesTheQuantityIntoTheScannedContainer() throws Exception {
        AppDriver app = AppDriver.logIn();
        transferNew(app).getCachedView(R.id.transferContainer).performClick();
        // The transfer-container button opens the container scan screen, with CNT-10001 as the
        // container that gives up quantity.
        app.awaitScreen(R.id.containerScanFragment);
        app.scan("CNT-10002");
        Dialog quantity = app.awaitDialog();
        ((EditText) quantity.findViewById(R.id.volume)).setText(".");
        quantity.findViewById(R.id.yesButton).performClick();
        // A lone point is refused: yes leaves the dialog open and moves nothing.
        assertTrue(quantity.isShowing());
        ((EditText) quantity.findViewById(R.id.volume)).setText("30");
        quantity.findViewById(R.id.yesButton).performClick();
        app.awaitScreen(R.id.objectScanFragment);
        // 30 moves out of CNT-10001, so 480 less 30 leaves 450, and into CNT-10002, which ends at
        // 380.
        assertEquals("450", stored("CNT-10001", "quantity"));
        assertEquals("380", stored("CNT-10002", "quantity"));
    }

    @Test
    public void shipperSourceContainerLoadsThenItsQuantityGoesToTheDestination() throws Exception {
        AppDriver app = AppDriver.logIn();
        app.scan("PSF-9001");
        app.awaitScreen(R.id.shipperInitialContainerScanFragment);
        app.scan("CNT-10005");
        ContainerScanFragment destination = (ContainerScanFragment) app.awaitScreen(R.id.containerScanFragment);
        // The destination scan screen keeps the source container's rid and shows the hint to scan
        // the destination.
        assertEquals("C-10005", destination.containerRid);
        assertEquals(app.activity.getString(R.string.scan_destination_container), text(destination, R.id.scanHint));

        app.scan("CNT-10006");
        Dialog quantity = app.awaitDialog();
        ((EditText) quantity.findViewById(R.id.volume)).setText("100");
        quantity.findViewById(R.id.yesButton).performClick();
        // After the transfer, the flow returns to the shipper's order screen rather than object
        // scan; 100 leaves CNT-10005 and arrives in CNT-10006.
        app.awaitScreen(R.id.shipperWOScanContainerFragment);
        assertEquals("200", stored("CNT-10005", "quantity"));
        assertEquals("400", stored("CNT-10006", "quantity"));
    }

    @Test
    public void anUnknownSourceContainersErrorActionReturnsToObjectScan() throws Exception {
        AppDriver app = AppDriver.logIn();
        app.scan("PSF-9001");
        app.awaitScreen(R.id.shipperInitialContainerScanFragment);
        app.type("NOPE-1");
        // The error dialog's single button ends the shipper flow at object scan.
        app.awaitDialog().findViewById(R.id.button).performClick();
        app.awaitScreen(R.id.objectScanFragment);
    }
}
