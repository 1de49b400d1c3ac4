/*
 * Gives JUnit tests three rules and two polling helpers. Each rule starts its server in before()
 * and stops it in after(), so every test gets a fresh one. The servers reach the app only through
 * system properties, so a rule must run before app code reads them. The await methods run
 * Robolectric's main looper from the test thread until a result appears.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import org.junit.rules.ExternalResource;
import org.koin.core.context.ContextFunctionsKt;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import standin.AuthStandIn;
import standin.BackendStandIn;

/** What the tests share: Koin stopped after each test, the backend and sign-in stand-ins, waiting for a value. */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Rule for tests under the manifest's Application (BaseApplication starts Koin): Koin's context is static and
     * Robolectric makes a new Application for each test, so Koin is stopped after each one.
     */
    public static final class StopKoin extends ExternalResource {
        @Override
        protected void after() {
            ContextFunctionsKt.stopKoin();
        }
    }

    /**
     * Rule: for each test, the backend stand-in on a free loopback port, seeded from stubs/warehouse.json, with the
     * app's hosts pointed at it through the setting velvenix.backend.
     */
    public static final class Backend extends ExternalResource {
        public BackendStandIn standIn;

        @Override
        protected void before() throws IOException {
            // Port 0 lets the system pick a free port, which port() then reports for the property
            // below.
            standIn = BackendStandIn.start(0, Paths.get("stubs/warehouse.json"));
            System.setProperty("velvenix.backend", "http://127.0.0.1:" + standIn.port());
        }

        @Override
        protected void after() {
            standIn.stop();
            // Cleared after stopping, so a later test without this rule does not point at a closed
            // port.
            System.clearProperty("velvenix.backend");
        }
    }

    /**
     * Rule: for each test, the sign-in stand-in on the port of the test overlay's com_auth0_domain
     * (src/test/res/values/auth0_standin.xml), over the build's keystore, users from stubs/warehouse.json.
     */
    public static final class SignIn extends ExternalResource {
        /**
         * Read once when the class initializes; standin.authPort must hold an integer, or unboxing
         * null fails there.
         */
        public static final int PORT = Integer.getInteger("standin.authPort");
        public AuthStandIn standIn;

        @Override
        protected void before() throws Exception {
            // standin.keystore and standin.storepass must also be set.
            standIn = AuthStandIn.start(PORT, Paths.get(System.getProperty("standin.keystore")),
                    System.getProperty("standin.storepass").toCharArray(), Paths.get("stubs/warehouse.json"));
        }

        @Override
        protected void after() {
            standIn.stop();
        }
    }

    /** Runs the main looper until condition holds; fails after 10 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        // The condition is checked before any wait, so one that already holds returns at once.
        // Otherwise each round sleeps 10 ms so other threads can post, then idle() runs what was
        // posted to the main looper, giving about 1000 rounds.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper until data holds a value (coroutines post from IO threads, then Main); fails after 10 s. */
    public static <T> T await(LiveData<T> data) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        // A null value counts as not arrived, so a LiveData that is set to null cannot be awaited
        // this way.
        while (data.getValue() == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no value arrived");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Read again without idling the looper, so a value sent through postValue cannot change
        // between the check and here.
        return data.getValue();
    }
}
