package com.velvenix.mobile.ui.label_type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.TestSupport.await;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.scan.BaseNavFragment;

import com.google.gson.JsonObject;
import com.velvenix.mobile.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppDriver;
import testsupport.TestSupport;

/** Shipping order, bill of lading, supply order, pick and ship and its progress, from the app's start against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class OrderFlowsTest {
    @Rule public final TestSupport.StopKoin stopKoin = new TestSupport.StopKoin();
    @Rule public final TestSupport.Backend backend = new TestSupport.Backend();
    @Rule public final TestSupport.SignIn signIn = new TestSupport.SignIn();

    private static View view(AppDriver app, int id) {
        // Always reads from the currently shown screen, so the id must belong to that screen.
        return ((BaseNavFragment) app.shown()).getCachedView(id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shown list's rows, laid out. */
    private static RecyclerView rows(AppDriver app, int id) {
        RecyclerView list = (RecyclerView) view(app, id);
        list.measure(0, 0);
        // A tall layout, so every row of these short lists gets a child view that getChildAt can
        // reach.
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /** On an item list: picks the row, scans label on the item's scan screen, records weight in the unit at unitIndex (a lone point can't be recorded). */
    private static void record(AppDriver app, int list, int scan, int row, String label, String weight, int unitIndex) throws Exception {
        // Rows are always read from itemsRecyclerView; list is only the screen id that is waited
        // for at the end.
        rows(app, R.id.itemsRecyclerView).getChildAt(row).performClick();
        app.awaitScreen(scan);
        app.scan(label);
        Dialog dialog = app.awaitDialog();
        ((EditText) dialog.findViewById(R.id.volume)).setText(".");
        // A lone point keeps the record button disabled; the real weight must enable it before the
        // click.
        assertFalse(dialog.findViewById(R.id.recordVolumeButton).isEnabled());
        ((EditText) dialog.findViewById(R.id.volume)).setText(weight);
        ((Spinner) dialog.findViewById(R.id.volume_type)).setSelection(unitIndex);
        dialog.findViewById(R.id.recordVolumeButton).performClick();
        app.awaitScreen(list);
    }

    /**
     * Reads batchItems[item].recordedVolume of a stored order, which is where recorded weights end
     * up.
     */
    private static JsonObject volume(JsonObject order, int item) {
        return order.getAsJsonArray("batchItems").get(item).getAsJsonObject().getAsJsonObject("recordedVolume");
    }

    @Test
    public void shippingOrderRecordsEachItemsWeightAndFinalizeUploadsThem() throws Exception {
        AppDriver app = AppDriver.logIn();
        app.scan("SO-4001");
        app.awaitScreen(R.id.shippingOrderFragment);
        record(app, R.id.shippingOrderFragment, R.id.shippingOrderScanFragment, 0, "BIN-A-01", "480", 0);
        // After the first of the two items, the list's label counts one left.
        assertEquals("1 items left to scan", ((TextView) view(app, R.id.scanLabel)).getText().toString());
        record(app, R.id.shippingOrderFragment, R.id.shippingOrderScanFragment, 1, "BIN-A-02", "650", 1);

        view(app, R.id.finalizeButton).performClick();
        app.awaitScreen(R.id.objectScanFragment);
        JsonObject order = backend.standIn.stored("SO-4001");
        assertEquals("PICKED", order.get("orderStatus").getAsString());
        // Unit index 0 is stored as kg and index 1 as lb.
        assertEquals("480 kg", volume(order, 0).get("value") + " " + volume(order, 0).get("uom").getAsString());
        assertEquals("650 lb", volume(order, 1).get("value") + " " + volume(order, 1).get("uom").getAsString());
    }

    @Test
    public void billOfLadingRecordsEachMaterialLabelAndFinalizeUploadsThem() throws Exception {
        AppDriver app = AppDriver.logIn();
        app.scan("BOL-3001");
        app.awaitScreen(R.id.bolFragment);
        record(app, R.id.bolFragment, R.id.bolScanFragment, 0, "MAT-3001-1", "990", 0);
        record(app, R.id.bolFragment, R.id.bolScanFragment, 1, "MAT-3001-2", "31", 2);

        view(app, R.id.finalizeButton).performClick();
        app.awaitScreen(R.id.objectScanFragment);
        JsonObject bol = backend.standIn.stored("BOL-3001");
        assertEquals("RECEIVED", bol.get("orderStatus").getAsString());
        // On the bill of lading, unit index 2 is stored as bu.
        assertEquals("31 bu", volume(bol, 1).get("value") + " " + volume(bol, 1).get("uom").getAsString());
    }

    @Test
    public void aWrongMaterialLabelShowsTheMismatchAndOpensNoVolumeDialogWhileFinalizeStaysDisabled() throws Exception {
        AppDriver app = AppDriver.logIn();
        app.scan("BOL-3001");
        app.awaitScreen(R.id.bolFragment);
        // Finalize stays disabled while items are unrecorded.
        assertFalse(view(app, R.id.finalizeButton).isEnabled());
        rows(app, R.id.itemsRecyclerView).getChildAt(0).performClick();
        app.awaitScreen(R.id.bolScanFragment);

        app.scan("MAT-3001-2");
        Dialog dialog = app.awaitDialog();
        // Scanning the second material's label on the first row gives code 102, in the same
        // message form as server errors: the text, the error code in parentheses, then contact
        // support.
        assertEquals(app.activity.getString(R.string.material_number_do_not_match) + " (" + app.activity.getString(R.string.error_code) + " 102) "
                + app.activity.getString(R.string.contact_support), text(dialog.getWindow().getDecorView(), R.id.message));
        // No dialog shown at any time during the test has the record-volume button.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.recordVolumeButton) != null));
    }

    @Test
    public void supplyOrderSubmitBooksTheTypedQuantityOnTheScannedPalletAndReturnsToObjectScan() throws Exception {
        AppDriver app = AppDriver.logIn();
        app.scan("SUP-6001");
        app.awaitScreen(R.id.supplyScanFragment);
        app.scan("PAL-6001-2");
        app.awaitScreen(R.id.supplyOrderFragment);
        assertEquals("PAL-6001-2", text(app.shown().getView(), R.id.name));
        ((EditText) view(app, R.id.input)).setText(".");
        // Submit is disabled for a lone point and enabled once 125 is typed.
        assertFalse(view(app, R.id.submit).isEnabled());
        ((EditText) view(app, R.id.input)).setText("125");
        assertTrue(view(app, R.id.submit).isEnabled());

        view(app, R.id.submit).performClick();
        app.awaitScreen(R.id.objectScanFragment);
        assertEquals("POST /api/scanner/inventory-order-supply/6001", backend.standIn.lastRequest().method + " " + backend.standIn.lastRequest().path);
        // The order number 6001 is the last segment of the POST path, and the batchList entry at
        // index 1 reads 375 after 125 is booked.
        assertEquals("375", backend.standIn.stored("SUP-6001").getAsJsonArray("batchList").get(1).getAsJsonObject().get("quantityToReceive").getAsString());
    }

    /** On pick and ship: scans label, waits for the answer's dialog, checks its button and presses it. */
    private static void answer(AppDriver app, Dialog before, String button) throws Exception {
        // Comparing with the dialog shown before keeps the helper from pressing a dialog that was
        // already there.
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The yes button's text tells which answer this is, such as move container or transfer to
        // container.
        assertEquals(button, text(dialog.getWindow().getDecorView(), R.id.yesButton));
        dialog.findViewById(R.id.yesButton).performClick();
    }

    private static void pickAndTransfer(AppDriver app, String label, String... buttons) throws Exception {
        // Only the first answer follows the scan; each later answer goes to the dialog that the
        // previous press opened.
        for (int i = 0; i < buttons.length; i++) {
            Dialog before = ShadowDialog.getLatestDialog();
            if (i == 0) {
                app.scan(label);
            }
            answer(app, before, buttons[i]);
        }
        app.awaitScreen(R.id.containerScanFragment);
        // The container scan screen opens in shipper mode; the test then leaves it by navigating
        // back to the shipper screen itself instead of doing a transfer.
        assertEquals(true, app.shown().getArguments().getBoolean("isShipperFlow"));
        app.nav.navigate(R.id.action_containerScanFragment_to_shipperWOScanContainerFragment);
        app.awaitScreen(R.id.shipperWOScanContainerFragment);
    }

    @Test
    public void pickAndShipPicksMovesAnOffOrderContainerGoesOnToTheContainerScanAndClosesTheOrder() throws Exception {
        AppDriver app = AppDriver.logIn();
        app.scan("PS-9001");
        app.awaitScreen(R.id.shipperWOScanContainerFragment);
        String move = app.activity.getString(R.string.move_container), transfer = app.activity.getString(R.string.transfer_to_container);
        // The off-order container CNT-10008 needs move container before transfer, while CNT-10006
        // and CNT-10007 need only transfer.
        pickAndTransfer(app, "CNT-10008", move, transfer);
        // The container scan screen's arguments carry the moved container's rid, C-10008.
        assertEquals("C-10008", app.nav.getBackStackEntry(R.id.containerScanFragment).getArguments().getString("rid"));
        pickAndTransfer(app, "CNT-10006", transfer);
        pickAndTransfer(app, "CNT-10007", transfer);
        // The stored picked list ends with the three scanned containers in scan order.
        assertEquals("[\"C-10005\",\"C-10008\",\"C-10006\",\"C-10007\"]", backend.standIn.stored("PS-9001").get("picked").toString());

        Dialog before = ShadowDialog.getLatestDialog();
        view(app, R.id.closeButton).performClick();
        await(() -> ShadowDialog.getLatestDialog() != before);
        // Close shows a dialog titled with the closed order's number and answered with OK; object
        // scan then opens and the order is stored as CLOSED.
        assertEquals("Shipping order 9001 closed", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title));
        answer(app, before, app.activity.getString(R.string.ok));
        app.awaitScreen(R.id.objectScanFragment);
        assertEquals("CLOSED", backend.standIn.stored("PS-9001").get("orderStatus").getAsString());
    }

    @Test
    public void pickAndShipListsTheOrdersProgressPerLine() throws Exception {
        AppDriver app = AppDriver.logIn();
        app.scan("PS-9001");
        app.awaitScreen(R.id.shipperWOScanContainerFragment);
        // The test waits until the progress list is visible, because it appears after the screen
        // does.
        await(() -> view(app, R.id.progressList).getVisibility() == View.VISIBLE);
        RecyclerView list = rows(app, R.id.progressList);
        assertEquals(2, list.getChildCount());
        View line = list.getChildAt(0);
        // The first line joins variety, batch, requested quantity and containers, then picked and
        // shipped: 600.0 in 2 containers requested, 300.0 in 1 picked, none shipped.
        assertEquals("Corn Hybrid 52 LOT-2404 600.0/2 picked 300.0/1 shipped 0.0/0", text(line, R.id.variety) + " " + text(line, R.id.batch) + " "
                + text(line, R.id.requestedQuantity) + "/" + text(line, R.id.requestedContainers) + " picked " + text(line, R.id.pickedQuantity) + "/"
                + text(line, R.id.pickedContainers) + " shipped " + text(line, R.id.shippedQuantity) + "/" + text(line, R.id.shippedContainers));
    }
}
