/*
 * Starts the app from its launcher intent and drives it as a user would: it logs in, pulls the
 * scanner trigger or types into barcodeInput, and waits for a navigation destination or a dialog.
 * The activity, nav host, nav controller and repository are fixed at construction and exposed as
 * fields. Every action works on the fragment currently shown, so each call must follow an
 * awaitScreen that reached the right screen. scan idles the main looper itself; type does not, so
 * after it a caller must use awaitScreen or awaitDialog.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.await;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.repository.Repository;
import app.scan.BaseNavFragment;

import com.symbol.emdk.barcode.Scanner;
import com.velvenix.mobile.R;
import com.velvenix.mobile.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives the app from its start as a user does, for the flow tests (rules TestSupport.StopKoin, Backend, SignIn):
 * <pre>
 *   AppDriver app = AppDriver.logIn();           // launcher activity, login as picker@velvenix.example, object scan shown
 *   app.scan("CNT-10001");                       // the scanner's trigger (Scanner.pullTrigger) on the shown scan screen
 *   app.type("BIN-A-01");                        // or: typed into barcodeInput, then accept
 *   Fragment f = app.awaitScreen(R.id.transferNewFragment);  // waits until that destination is shown; returns its fragment
 *   Dialog d = app.awaitDialog();                // waits until a dialog shows (error, confirmation, quantity ...)
 *   app.shown(), app.nav, app.repository, app.activity
 * </pre>
 */
public final class AppDriver {
    /**
     * The credentials logIn types; LoginFragmentTest shows that these reach object scan.
     */
    public static final String USER = "picker@velvenix.example", PASSWORD = "Picker#2024";

    public final MainActivity activity;
    public final NavHostFragment navHost;
    public final NavController nav;
    /** The activity's scan state (ScanViewModelHolder.getViewModel()). */
    public final Repository repository;

    private AppDriver() {
        Context app = RuntimeEnvironment.getApplication();
        // Started with the package's launch intent, so the activity gets the same intent a
        // launcher start would give it.
        activity = Robolectric.buildActivity(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()))
                .setup().get();
        navHost = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        nav = navHost.getNavController();
        repository = activity.viewModel.getRepository();
    }

    /** The app started from its launcher activity, on the login screen. */
    public static AppDriver start() {
        return new AppDriver();
    }

    /** The app started and logged in through the login screen with the stand-in's user; object scan shown. */
    public static AppDriver logIn() throws InterruptedException {
        AppDriver app = start();
        // Right after start the primary navigation fragment is the login screen.
        BaseNavFragment login = (BaseNavFragment) app.shown();
        ((EditText) login.getCachedView(R.id.username)).setText(USER);
        ((EditText) login.getCachedView(R.id.password)).setText(PASSWORD);
        login.getCachedView(R.id.acceptButton).performClick();
        // Returns only once object scan is resumed, so a scan made right after this has a screen
        // to receive it.
        app.awaitScreen(R.id.objectScanFragment);
        return app;
    }

    /** Scans label with the device's trigger; the shown scan screen gets it. */
    public void scan(String label) {
        // pullTrigger returns false when no read is pending, meaning no scan screen has armed the
        // scanner. Failing here is clearer than a later timeout.
        if (!Scanner.pullTrigger(label)) {
            throw new AssertionError("the scanner has no read pending");
        }
        // Idling runs the delivered read and the work it posts to the main thread before scan
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types label into the shown scan screen's barcodeInput and presses accept. */
    public void type(String label) {
        // Works on whatever screen is primary, so it must be a BaseNavFragment that caches
        // barcodeInput and acceptButton.
        BaseNavFragment screen = (BaseNavFragment) shown();
        ((EditText) screen.getCachedView(R.id.barcodeInput)).setText(label);
        screen.getCachedView(R.id.acceptButton).performClick();
    }

    /** The fragment shown in the navigation host. */
    public Fragment shown() {
        return navHost.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Settles pending navigation, then waits (10 s at most) until destinationId is shown and resumed; returns its fragment. */
    public Fragment awaitScreen(int destinationId) throws InterruptedException {
        // Runs queued main-thread work first, so pending navigation transactions finish before the
        // condition is polled.
        shadowOf(Looper.getMainLooper()).idle();
        // Requires the fragment to be resumed as well as the destination to match, so the returned
        // screen's views exist and accept input.
        await(() -> nav.getCurrentDestination().getId() == destinationId && shown() != null && shown().isResumed());
        return shown();
    }

    /** Waits (10 s at most) until a dialog shows; returns the latest one. */
    public Dialog awaitDialog() throws InterruptedException {
        // Any showing dialog satisfies this, including one shown before the call. ReceivingTest's
        // nextDialog compares identities for that reason.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }
}
