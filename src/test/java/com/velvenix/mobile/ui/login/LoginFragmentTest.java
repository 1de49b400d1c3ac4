/*
 * Tests the login screen without AppDriver. The activity, nav host and repository are kept from
 * @Before so each test can type credentials itself and look at the error, button and progress
 * views. Success is checked by the destination and by the session token reaching the backend's
 * Authorization header. Failures are checked by the error text, the re-enabled button and a null
 * session.
 */
package com.velvenix.mobile.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.TestSupport.await;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.repository.Repository;
import app.scan.ScanViewModelHolder;

import com.velvenix.mobile.R;
import com.velvenix.mobile.ui.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.TestSupport;

/** Login from the app's start against the sign-in stand-in (https on loopback) and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
    @Rule public final TestSupport.StopKoin stopKoin = new TestSupport.StopKoin();
    @Rule public final TestSupport.Backend backend = new TestSupport.Backend();
    @Rule public final TestSupport.SignIn signIn = new TestSupport.SignIn();

    private MainActivity activity;
    private NavHostFragment navHost;
    private Repository repository;

    @Before
    public void startApp() {
        // setup() takes the activity through create, start and resume, so the login fragment is
        // already primary when a test begins.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        navHost = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // ViewModelProvider returns the activity-scoped holder, creating it on first request;
        // later gets on this activity return the same instance.
        repository = new ViewModelProvider(activity).get(ScanViewModelHolder.class).getRepository();
    }

    private LoginFragment logIn(String username, String password) {
        // Login is the primary navigation fragment only right after start, so logIn must come
        // before any navigation.
        LoginFragment login = (LoginFragment) navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        ((EditText) login.getCachedView(R.id.username)).setText(username);
        ((EditText) login.getCachedView(R.id.password)).setText(password);
        login.getCachedView(R.id.acceptButton).performClick();
        return login;
    }

    @Test
    public void rightPasswordOpensObjectScanAndTheBackendGetsTheBearerToken() throws Exception {
        // From here the backend accepts only tokens that the SignIn rule's server reports as
        // issued by itself.
        backend.standIn.requireToken(signIn.standIn::issued);
        NavController nav = navHost.getNavController();
        logIn("picker@velvenix.example", "Picker#2024");
        await(() -> nav.getCurrentDestination().getId() == R.id.objectScanFragment);

        // Closing a shipping order is used to make one authenticated backend request; awaiting its
        // result makes that request the last one recorded.
        repository.closeShippingOrder("9001");
        await(repository.getCloseResult());
        String token = repository.getApi().getSession();
        assertTrue(signIn.standIn.issued(token));
        assertEquals("Bearer " + token, backend.standIn.lastRequest().header("Authorization"));
    }

    @Test
    public void wrongPasswordShowsWrongUsernameAndEnablesTheButtonAgain() throws Exception {
        LoginFragment login = logIn("picker@velvenix.example", "wrong");
        View button = login.getCachedView(R.id.acceptButton);
        TextView error = (TextView) login.getCachedView(R.id.errorText);
        // Waits for the error and the re-enabled button together; checking the text before both
        // hold could read a half-finished state.
        await(() -> error.getVisibility() == View.VISIBLE && button.isEnabled());
        assertEquals(activity.getString(R.string.wrong_username), error.getText().toString());
        assertEquals(View.GONE, login.getCachedView(R.id.progress).getVisibility());
    }

    @Test
    public void emptyPasswordShowsTheErrorAndStaysOnLogin() throws Exception {
        LoginFragment login = logIn("picker@velvenix.example", "");
        TextView error = (TextView) login.getCachedView(R.id.errorText);
        await(() -> error.getVisibility() == View.VISIBLE && login.getCachedView(R.id.acceptButton).isEnabled());
        assertEquals(R.id.loginFragment, navHost.getNavController().getCurrentDestination().getId());
        // An empty password leaves no session token stored.
        assertNull(repository.getApi().getSession());
    }

    @Test
    public void signInServerDownShowsTheDefaultError() throws Exception {
        // Stopping the sign-in server makes the request fail to connect, which shows error_default
        // rather than wrong_username.
        signIn.standIn.stop();
        LoginFragment login = logIn("picker@velvenix.example", "Picker#2024");
        TextView error = (TextView) login.getCachedView(R.id.errorText);
        await(() -> error.getVisibility() == View.VISIBLE && login.getCachedView(R.id.acceptButton).isEnabled());
        assertEquals(activity.getString(R.string.error_default), error.getText().toString());
    }
}
