package com.velvenix.mobile.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import app.scan.ui.ScanBaseFragment;

import com.symbol.emdk.barcode.Scanner;
import com.velvenix.mobile.R;
import com.velvenix.mobile.data.model.BarcodeResponse;
import com.velvenix.mobile.data.model.ErrorServerResponse;
import com.velvenix.mobile.data.model.OperationResult;
import com.velvenix.mobile.ui.login.LoginFragment;

import java.net.UnknownHostException;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule public final TestSupport.StopKoin stopKoin = new TestSupport.StopKoin();
    @Rule public final TestSupport.Backend backend = new TestSupport.Backend();

    /** A scan screen that records the barcodes its scan action gets and how often its exit callback runs. */
    public static final class RecordingScanScreen extends ScanBaseFragment {
        final List<String> scanned = new ArrayList<>();
        int exits;

        public RecordingScanScreen() {
            super(false, false, true);
        }

        /**
         * Each invocation of the returned function records its barcode, so the list also shows how
         * often the action ran.
         */
        @Override public Function0<Unit> createScanAction(String barcode) {
            return () -> { scanned.add(barcode); return Unit.INSTANCE; };
        }
        @Override public Function0<Unit> getExitCallback() {
            return () -> { exits++; return Unit.INSTANCE; };
        }
        @Override public Integer getTitleResId() { return R.string.receiver_work_order; }
        @Override public int getScanHintResId() { return R.string.scan_container; }
        @Override public Integer getProgressDescriptionResId() { return null; }
        @Override public Integer getProgressStepResId() { return null; }
        @Override public NavDirections getRetryTarget() { return new ActionOnlyNavDirections(0); }
    }

    private MainActivity activity;
    private RecordingScanScreen screen;

    private void launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup takes the activity through create, start and resume; idling the looper then runs
        // the work posted meanwhile, such as pending fragment transactions.
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
    }

    /** After a login: a session, and a scan screen shown in the navigation host's container. */
    private void openScanScreen() {
        launch();
        // The session makes later requests carry a token, as they would after a real login.
        activity.viewModel.getRepository().getApi().setSession("token");
        screen = new RecordingScanScreen();
        // commitNow attaches the screen before returning, so its views exist when the test reads
        // them.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.nav_host_fragment, screen).commitNow();
        shadowOf(getMainLooper()).idle();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void startsFromTheLauncherAtTheGraphsStartDestination() {
        launch();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController nav = host.getNavController();
        assertEquals(R.id.loginFragment, nav.getGraph().getStartDestination());
        assertEquals(R.id.loginFragment, nav.getCurrentDestination().getId());
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof LoginFragment);
    }

    @Test
    public void aScannedBarcodeLandsInTheInputAndRunsTheScreensScanAction() {
        openScanScreen();
        // pullTrigger must report true; the looper is then idled so that the posted barcode
        // reaches the screen's input and its scan action.
        assertTrue(Scanner.pullTrigger("CNT-10001"));
        shadowOf(getMainLooper()).idle();
        assertEquals("CNT-10001", ((EditText) screen.getCachedView(R.id.barcodeInput)).getText().toString());
        assertEquals(List.of("CNT-10001"), screen.scanned);
    }

    @Test
    public void acceptRunsTheScanActionOnTypedTextOnly() {
        openScanScreen();
        // With the input still empty, the click records nothing; only after text is typed does
        // accept pass it on, exactly once.
        screen.getCachedView(R.id.acceptButton).performClick();
        assertEquals(List.of(), screen.scanned);
        ((EditText) screen.getCachedView(R.id.barcodeInput)).setText("CNT-10002");
        screen.getCachedView(R.id.acceptButton).performClick();
        assertEquals(List.of("CNT-10002"), screen.scanned);
    }

    @Test
    public void closeButtonRunsTheCloseShippingOrderCallForTheScannedOrder() throws Exception {
        openScanScreen();
        // The current barcode's id, 9001, becomes the last path segment of the close request,
        // /api/scanner/close-shipper/9001.
        screen.getViewModel().getRepository().setCurrentBarcode(new BarcodeResponse("PICK_AND_SHIP", null, "9001", null));
        screen.getCachedView(R.id.closeButton).performClick();
        // The progress is shown at the moment of the click, before the close result arrives.
        assertEquals(View.VISIBLE, screen.getCachedView(R.id.progress).getVisibility());
        TestSupport.await(screen.getViewModel().closeResultLiveData);
        assertEquals("/api/scanner/close-shipper/9001", backend.standIn.lastRequest().path);
    }

    @Test
    public void code404ShowsTheServersDetailAndTheCode() {
        openScanScreen();
        // Code 404 with a server detail gives this message: the detail, then the error-code text
        // and 404 in parentheses, then the contact-support text.
        screen.getViewModel().resultLiveData.setValue(new OperationResult(404, new ErrorServerResponse("Unknown barcode X-1", 404), null));
        shadowOf(getMainLooper()).idle();
        assertEquals("Unknown barcode X-1 (" + activity.getString(R.string.error_code) + " 404) " + activity.getString(R.string.contact_support),
                text(ShadowDialog.getLatestDialog(), R.id.message));
    }

    @Test
    public void unknownHostShowsTheCheckInternetText() {
        openScanScreen();
        // Code 1 with an UnknownHostException and no server answer gives the check-internet text
        // followed by a parenthesised part whose content is not checked.
        screen.getViewModel().resultLiveData.setValue(new OperationResult(1, null, new UnknownHostException("app.example")));
        shadowOf(getMainLooper()).idle();
        assertTrue(text(ShadowDialog.getLatestDialog(), R.id.message).startsWith(activity.getString(R.string.check_internet_try_again) + " ("));
    }

    @Test
    public void backAsksToExitWithTheScreenTitleAndExitRunsTheExitCallback() {
        openScanScreen();
        // Back goes through the dispatcher. The dialog's title puts the screen's title in quotes
        // after the exit text, and its message also names the screen.
        activity.getOnBackPressedDispatcher().onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String title = activity.getString(R.string.receiver_work_order);
        assertEquals(activity.getString(R.string.exit) + " \"" + title + "\" ?", text(dialog, R.id.exitTitle));
        assertTrue(text(dialog, R.id.exitMessage).contains(title));
        // The exit button runs the screen's exit callback exactly once and closes the dialog.
        dialog.findViewById(R.id.exitButton).performClick();
        assertEquals(1, screen.exits);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void logoutFromTheSettingsMenuRestartsAtTheLauncher() {
        openScanScreen();
        screen.getCachedView(R.id.toolbarSettings).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        SecurityManager before = System.getSecurityManager();
        // restartApp ends the process: refuse that, so the test JVM lives on
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
            // Every other permission check is let through, so only exiting is refused and the old
            // security manager can be put back in finally.
            @Override public void checkPermission(Permission perm) { }
        });
        try {
            // Row 0 of the settings popup is the logout item; reaching fail would mean the process
            // was never told to end.
            menu.performItemClick(null, 0, 0);
            fail("restartApp returned");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // The restart is started before the exit attempt, so it is recorded;
        // FLAG_ACTIVITY_CLEAR_TASK drops the old task's screens.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
