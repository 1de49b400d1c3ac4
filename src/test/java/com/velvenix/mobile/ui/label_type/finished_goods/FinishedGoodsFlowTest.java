/*
 * Runs the work-order finished-goods flows end to end under Robolectric. Each test logs in through
 * AppDriver, scans a work-order label to reach the finished-goods scan screen, then scans a
 * container to reach an order, consume or related-batch screen. Values are typed into the screen's
 * cached views and submitted. The result is checked on screen and in the JSON that backend.standIn
 * holds after the upload. The helpers share the app field that open sets, and the backend rule, so
 * text only works on a screen that open or a later awaitScreen returned.
 */
package com.velvenix.mobile.ui.label_type.finished_goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static testsupport.TestSupport.await;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.scan.BaseNavFragment;

import com.google.gson.JsonObject;
import com.velvenix.mobile.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppDriver;
import testsupport.TestSupport;

/** The work-order jobs from the app's start and a login, against the stand-ins: WO-5001-FG and WO-5001-IN open the work-order scan. */
@RunWith(RobolectricTestRunner.class)
public class FinishedGoodsFlowTest {
    @Rule public final TestSupport.StopKoin stopKoin = new TestSupport.StopKoin();
    @Rule public final TestSupport.Backend backend = new TestSupport.Backend();
    @Rule public final TestSupport.SignIn signIn = new TestSupport.SignIn();

    /**
     * Set by open or directly by a test; each test builds its own, so no app state carries over
     * between tests.
     */
    private AppDriver app;

    /** Logs in, scans the work-order label, then the container on the work-order scan; returns the screen it opens. */
    private BaseNavFragment open(String label, String container, int screen) throws Exception {
        // The container scan is valid only after the scan screen is resumed. Otherwise the second
        // label would reach object scan instead of the work-order scan.
        app = AppDriver.logIn();
        app.scan(label);
        app.awaitScreen(R.id.finishedGoodsScanFragment);
        app.scan(container);
        // The cast holds only for destinations whose fragment extends BaseNavFragment; any other
        // screen id throws ClassCastException here.
        return (BaseNavFragment) app.awaitScreen(screen);
    }

    private static String text(Fragment screen, int id) {
        // The id must name a TextView (or subclass) cached by that screen, otherwise the cast
        // fails.
        return ((TextView) ((BaseNavFragment) screen).getCachedView(id)).getText().toString();
    }

    private JsonObject workOrder(String list) {
        // Reads the first entry of the named array ("outputs" or "inputs") of the record stored
        // under "5001". Every test checks index 0 only.
        return backend.standIn.stored("5001").getAsJsonArray(list).get(0).getAsJsonObject();
    }

    private long posts() {
        // Counts only POSTs, so lookups made while screens load do not change the count. Comparing
        // two counts shows whether an action uploaded anything.
        return backend.standIn.requests().stream().filter(call -> call.method.equals("POST")).count();
    }

    @Test
    public void aFinishedGoodsBatchGetsItsProducedQuantityAndTheScanComesBack() throws Exception {
        BaseNavFragment order = open("WO-5001-FG", "FG-5001-A", R.id.finishedGoodsOrderFragment);
        assertEquals("LOT-2430\nCorn Hybrid 52\nFinished", text(order, R.id.name));
        ((EditText) order.getCachedView(R.id.input)).setText("12.5");
        order.getCachedView(R.id.submit).performClick();
        // The assertions below rely on the upload having been stored by the time the scan screen
        // is resumed again.
        app.awaitScreen(R.id.finishedGoodsScanFragment);
        assertEquals("/api/scanner/work-order-finished-goods/5001", backend.standIn.lastRequest().path);
        assertEquals(12.5, workOrder("outputs").get("producedQuantity").getAsDouble(), 0);
    }

    @Test
    public void anEmptyContainerIsFilledFromARelatedBatch() throws Exception {
        // The empty container leads to the related-batch screen; the batch scanned there opens the
        // quantity dialog.
        open("WO-5001-FG", "CNT-50001", R.id.scanRelatedBatchFragment);
        app.scan("FG-5001-A");
        Dialog quantity = app.awaitDialog();
        ((EditText) quantity.findViewById(R.id.volume)).setText("40");
        quantity.findViewById(R.id.yesButton).performClick();
        app.awaitScreen(R.id.finishedGoodsScanFragment);
        assertEquals(40, workOrder("outputs").get("producedQuantity").getAsInt());
    }

    @Test
    public void anInputContainerIsConsumedUpToItsQuantity() throws Exception {
        BaseNavFragment consume = open("WO-5001-IN", "CNT-20001", R.id.finishedGoodsOrderConsumeFragment);
        assertEquals("FOUNDATION", text(consume, R.id.batchType));
        assertEquals("Corn Parent F52", text(consume, R.id.batchVariety));
        assertEquals("300", text(consume, R.id.quantity));
        ((EditText) consume.getCachedView(R.id.input)).setText("120");
        consume.getCachedView(R.id.submit).performClick();
        app.awaitScreen(R.id.finishedGoodsScanFragment);
        // 300 available minus the 120 typed leaves "180" on the container, and the work order's
        // first input records 120 consumed.
        assertEquals("180", backend.standIn.stored("CNT-20001").get("quantity").getAsString());
        assertEquals(120, workOrder("inputs").get("consumedQuantity").getAsInt());
    }

    @Test
    public void moreThanTheAvailableQuantityShowsQuantityGreaterAndUploadsNothing() throws Exception {
        BaseNavFragment consume = open("WO-5001-IN", "CNT-20001", R.id.finishedGoodsOrderConsumeFragment);
        // Taken after open, so the requests made while opening are already in the baseline.
        long posts = posts();
        ((EditText) consume.getCachedView(R.id.input)).setText("300.5");
        consume.getCachedView(R.id.submit).performClick();
        Dialog error = app.awaitDialog();
        assertEquals(app.activity.getString(R.string.quantity_greater), ((TextView) error.findViewById(R.id.message)).getText().toString());
        assertEquals(posts, posts());
        assertEquals("300", backend.standIn.stored("CNT-20001").get("quantity").getAsString());
        // A hidden progress view, together with the unchanged POST count, shows that no upload was
        // started.
        assertFalse(consume.getCachedView(R.id.progress).isShown());
    }

    @Test
    public void theInputLabelListsTheWorkOrdersInputsAndOutputs() throws Exception {
        app = AppDriver.logIn();
        app.scan("WO-5001-IN");
        Fragment scan = app.awaitScreen(R.id.finishedGoodsScanFragment);
        RecyclerView inputs = (RecyclerView) ((BaseNavFragment) scan).getCachedView(R.id.summaryInputs);
        RecyclerView outputs = (RecyclerView) ((BaseNavFragment) scan).getCachedView(R.id.summaryOutputs);
        // Only the outputs adapter is awaited; the inputs assertions rely on its adapter being set
        // by then too.
        await(() -> outputs.getAdapter() != null);
        for (RecyclerView list : new RecyclerView[]{inputs, outputs}) {
            // Robolectric runs no layout pass here, so each list is measured (0 is an UNSPECIFIED
            // spec) and laid out by hand at 480x800. Only then does the RecyclerView bind rows,
            // and without this getChildCount stays 0.
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
        }
        assertEquals(2, inputs.getChildCount());
        // Index 1 is the second bound input row; the two-row count above guarantees it exists.
        TextView secondInput = inputs.getChildAt(1).findViewById(R.id.batch);
        assertEquals("LOT-2311 | Corn Parent M52 | Foundation", secondInput.getText().toString());
        assertEquals("50.0", ((TextView) inputs.getChildAt(1).findViewById(R.id.consumedQuantity)).getText().toString());
        assertEquals(1, outputs.getChildCount());
        assertEquals("440", ((TextView) outputs.getChildAt(0).findViewById(R.id.estimatedQuantity)).getText().toString());
    }
}
