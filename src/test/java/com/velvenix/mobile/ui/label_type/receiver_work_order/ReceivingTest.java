/*
 * Runs the receiving flows from login: a receiver work order, the receiver check, a related batch
 * reached from a work order, and bulk receiving. Each test scans a label to open its screen, then
 * scans containers or batches. It answers the quantity dialogs and checks the confirmation title
 * and the JSON backend.standIn stored. Dialog order matters here: each step waits for the dialog
 * that follows the one it holds, so a still-showing older dialog is never mistaken for the new
 * one.
 */
package com.velvenix.mobile.ui.label_type.receiver_work_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.velvenix.mobile.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppDriver;
import testsupport.TestSupport;

/** Receiving flows from the app's start, a login and object scan, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ReceivingTest {
    @Rule public final TestSupport.StopKoin stopKoin = new TestSupport.StopKoin();
    @Rule public final TestSupport.Backend backend = new TestSupport.Backend();
    @Rule public final TestSupport.SignIn signIn = new TestSupport.SignIn();

    /** Waits until a dialog other than previous shows; returns it. */
    private static Dialog nextDialog(Dialog previous) throws InterruptedException {
        // ShadowDialog.getLatestDialog keeps returning the last dialog created. The identity check
        // makes the wait end only once a different dialog exists, and isShowing excludes one
        // already dismissed.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Scans label on the shown screen, types quantity into the quantity dialog it opens and submits; returns that dialog. */
    private static Dialog scanWithQuantity(AppDriver app, String label, String quantity) throws InterruptedException {
        // Captured before the scan so nextDialog waits for the dialog this scan opens, not one
        // left from an earlier step.
        Dialog before = ShadowDialog.getLatestDialog();
        app.scan(label);
        Dialog dialog = nextDialog(before);
        ((EditText) dialog.findViewById(R.id.volume)).setText(quantity);
        dialog.findViewById(R.id.yesButton).performClick();
        // Returns the quantity dialog, not the confirmation, so callers pass it to nextDialog to
        // get whatever follows.
        return dialog;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String received(AppDriver app, String quantity, String variety, String rid) {
        // The five format arguments are quantity, the units string, variety, rid and "DOCK-R1", in
        // the order receive_response expects.
        return app.activity.getString(R.string.receive_response, quantity, app.activity.getString(R.string.units), variety, rid, "DOCK-R1");
    }

    @Test
    public void receiverWorkOrderUploadsTheScannedContainerWithTheEnteredQuantity() throws Exception {
        AppDriver app = AppDriver.logIn();
        app.scan("RCV-7001");
        app.awaitScreen(R.id.receiverWOScanContainerFragment);
        // The confirmation is the first dialog after the quantity dialog; its title carries the
        // received text.
        Dialog confirmation = nextDialog(scanWithQuantity(app, "RC-7001-2", "395"));
        assertEquals(received(app, "395", "Corn Hybrid 47", "RC-7001-2"), text(confirmation, R.id.title));
        assertEquals("395", backend.standIn.stored("RC-7001-2").get("quantity").getAsString());
    }

    @Test
    public void receiverCheckAsksForAPendingContainersQuantityAndIgnoresAnEmptyOrLonePointOne() throws Exception {
        AppDriver app = AppDriver.logIn();
        app.scan("RCVC-7001");
        app.awaitScreen(R.id.receiverCheckScanFragment);
        app.scan("RC-7001-2");
        Dialog quantity = app.awaitDialog();
        // Baseline taken before the two invalid submits, so any request they caused would show as
        // a size change.
        int requests = backend.standIn.requests().size();
        // First submit with the volume field empty.
        quantity.findViewById(R.id.yesButton).performClick();
        ((EditText) quantity.findViewById(R.id.volume)).setText(".");
        quantity.findViewById(R.id.yesButton).performClick();
        // Still showing and no new request means both the empty and the "." entry were rejected
        // without an upload.
        assertTrue(quantity.isShowing());
        assertEquals(requests, backend.standIn.requests().size());

        ((EditText) quantity.findViewById(R.id.volume)).setText("400");
        quantity.findViewById(R.id.yesButton).performClick();
        assertEquals(received(app, "400", "Corn Hybrid 47", "RC-7001-2"), text(nextDialog(quantity), R.id.title));
        // The second entry of the stored containerList has to change to RECEIVED after the 400
        // submit.
        assertEquals("RECEIVED", backend.standIn.stored("RCVC-7001").getAsJsonArray("containerList").get(1).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void receiverCheckPrefillsAnInTransitContainerAndFinalizesToObjectScan() throws Exception {
        AppDriver app = AppDriver.logIn();
        app.scan("RCVC-7001");
        app.awaitScreen(R.id.receiverCheckScanFragment);
        // Receives the first container at 400 and dismisses its confirmation with yes, so the next
        // scan starts with no dialog open.
        nextDialog(scanWithQuantity(app, "RC-7001-2", "400")).findViewById(R.id.yesButton).performClick();

        Dialog before = ShadowDialog.getLatestDialog();
        app.scan("RC-7001-3");
        Dialog quantity = nextDialog(before);
        EditText volume = (EditText) quantity.findViewById(R.id.volume);
        // The in-transit container's quantity arrives prefilled as "500" and the field is
        // disabled, so yes is pressed without typing.
        assertEquals("500", volume.getText().toString());
        assertFalse(volume.isEnabled());
        quantity.findViewById(R.id.yesButton).performClick();
        // With every container received, the next dialog asks to finalize; yes on it returns to
        // object scan.
        Dialog finalize = nextDialog(quantity);
        assertEquals(app.activity.getString(R.string.all_seed_received), text(finalize, R.id.title));
        finalize.findViewById(R.id.yesButton).performClick();
        app.awaitScreen(R.id.objectScanFragment);
    }

    @Test
    public void aBatchLabelOnTheWorkOrderLeadsToTheRelatedBatchWhoseQuantityIsAdded() throws Exception {
        AppDriver app = AppDriver.logIn();
        app.scan("RCV-7001");
        app.awaitScreen(R.id.receiverWOScanContainerFragment);
        // A batch label on the container screen opens the quantity dialog, and entering "1" leads
        // to the related-batch screen.
        scanWithQuantity(app, "RB-7001-1", "1");
        app.awaitScreen(R.id.scanRelatedBatchFragment);
        scanWithQuantity(app, "LOT-2420", "200");
        app.awaitScreen(R.id.receiverWOScanContainerFragment);
        // After LOT-2420 is added with 200, the first batch's stored quantityToReceive has to read
        // "1000".
        assertEquals("1000", backend.standIn.stored("RCV-7001").getAsJsonArray("batchList").get(0).getAsJsonObject().get("quantityToReceive").getAsString());
    }

    @Test
    public void bulkReceivingTakesTheBatchThenReceivesEachContainerAtItsExpectedQuantity() throws Exception {
        AppDriver app = AppDriver.logIn();
        app.scan("RCVB-7002");
        app.awaitScreen(R.id.receiverBulkScanBatchFragment);
        app.scan("RB-7002-1");
        app.awaitScreen(R.id.receiverBulkScanContainerFragment);
        // No quantity dialog is answered in this flow, so the baseline is the latest dialog before
        // the container scan.
        Dialog before = ShadowDialog.getLatestDialog();
        app.scan("RC-7002-1");
        // The container is received at its expected 300 without asking for a quantity; the
        // confirmation and the stored quantity both show it.
        assertEquals(received(app, "300", "Wheat W9", "RC-7002-1"), text(nextDialog(before), R.id.title));
        assertEquals("300", backend.standIn.stored("RC-7002-1").get("quantity").getAsString());
    }
}
