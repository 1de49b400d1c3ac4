/*
 * Checks object scan after login. A scanned or typed label opens the destination for its type,
 * with the barcode loaded into the repository and the pending update's object item set. An unknown
 * label shows a 404 dialog whose button returns to a cleared object scan, and a second label
 * entered during a running lookup is dropped. assertOpened compares the loaded id with the field
 * the backend stored for that label.
 */
package com.velvenix.mobile.ui.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velvenix.mobile.R;
import com.velvenix.mobile.data.model.BarcodeResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppDriver;
import testsupport.TestSupport;

/**
 * Object scan from the app's start and a login, against the stand-ins. The flows' screens are not in this build: their
 * destination and the loaded barcode are checked, and a flow's way back to object scan is taken through its graph action.
 */
@RunWith(RobolectricTestRunner.class)
public class ObjectScanFragmentTest {
    @Rule public final TestSupport.StopKoin stopKoin = new TestSupport.StopKoin();
    @Rule public final TestSupport.Backend backend = new TestSupport.Backend();
    @Rule public final TestSupport.SignIn signIn = new TestSupport.SignIn();

    private void assertOpened(AppDriver app, String label, int screen, String storedId) throws Exception {
        app.awaitScreen(screen);
        BarcodeResponse loaded = app.repository.getCurrentBarcode();
        // storedId names the id field in the stored JSON: "rid" for the container label, "id" for
        // the bin and supply labels.
        assertEquals(backend.standIn.stored(label).get(storedId).getAsString(), loaded.getId());
        assertNotNull(app.repository.getPendingUpdate().getObjectItem());
    }

    @Test
    public void labelsOfEachTypeOpenTheirTypesScreenWithTheLabelsObject() throws Exception {
        AppDriver app = AppDriver.logIn();
        app.scan("CNT-10001");
        assertOpened(app, "CNT-10001", R.id.transferNewFragment, "rid");

        // Navigates back with the graph action so the next label goes through a fresh lookup on
        // object scan.
        app.nav.navigate(R.id.action_transferNewFragment_to_objectScanFragment);
        app.awaitScreen(R.id.objectScanFragment);
        // Typed rather than scanned, so both input paths are covered.
        app.type("BIN-A-01");
        assertOpened(app, "BIN-A-01", R.id.binContentsFragment, "id");
        assertEquals("bin-contents", app.repository.getCurrentBarcode().getObjectType());

        app.nav.navigate(R.id.action_binContentsFragment_to_objectScanFragment);
        app.awaitScreen(R.id.objectScanFragment);
        app.scan("FS-6002");
        assertOpened(app, "FS-6002", R.id.supplyScanFragment, "id");
    }

    @Test
    public void anUnknownLabelShowsThe404DetailAndItsActionStaysOnObjectScan() throws Exception {
        AppDriver app = AppDriver.logIn();
        ObjectScanFragment screen = (ObjectScanFragment) app.shown();
        app.type("NOPE-1");
        Dialog dialog = app.awaitDialog();
        assertEquals("Unknown barcode NOPE-1 (" + app.activity.getString(R.string.error_code) + " 404) " + app.activity.getString(R.string.contact_support),
                ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        assertEquals(View.GONE, screen.getCachedView(R.id.progress).getVisibility());

        // The dialog's button returns to object scan, and the barcode input is expected to be
        // empty on the screen shown.
        dialog.findViewById(R.id.button).performClick();
        ObjectScanFragment again = (ObjectScanFragment) app.awaitScreen(R.id.objectScanFragment);
        assertEquals("", ((EditText) again.getCachedView(R.id.barcodeInput)).getText().toString());
    }

    @Test
    public void aSecondLabelWhileTheLookupRunsIsIgnored() throws Exception {
        AppDriver app = AppDriver.logIn();
        int before = backend.standIn.requests().size();
        // type does not idle the main looper, so the second label is entered while the first
        // lookup is still pending.
        app.type("CNT-10003");
        app.type("BIN-A-01");
        app.awaitScreen(R.id.transferFinalizeFragment);
        // Only one barcode request was made, and it was for the first label, so the second entry
        // was dropped.
        assertEquals(1, backend.standIn.requests().size() - before);
        assertTrue(backend.standIn.lastRequest().path.endsWith("/barcode/CNT-10003"));
    }
}
