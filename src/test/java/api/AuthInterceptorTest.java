/*
 * Runs under Robolectric with a test backend and checks that, once a session token is set on the
 * repository's API, closing a shipping order sends that token as a Bearer Authorization header.
 */
package api;

import static org.junit.Assert.assertEquals;
import static testsupport.TestSupport.await;

import app.repository.Repository;
import app.scan.ScanViewModelHolder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class AuthInterceptorTest {
    @Rule public final TestSupport.StopKoin stopKoin = new TestSupport.StopKoin();
    @Rule public final TestSupport.Backend backend = new TestSupport.Backend();

    @Test
    public void sessionTokenGoesOutAsBearerAuthorization() throws Exception {
        Repository repository = new ScanViewModelHolder().getRepository();
        repository.getApi().setSession("token-42");
        repository.closeShippingOrder("9001");
        await(repository.getCloseResult());
        // Only the most recent request the backend recorded is checked, and its header lookup
        // ignores case and returns the first value.
        assertEquals("Bearer token-42", backend.standIn.lastRequest().header("Authorization"));
    }
}
