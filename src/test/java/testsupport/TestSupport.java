package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import org.junit.rules.ExternalResource;
import org.koin.core.context.ContextFunctionsKt;

import java.io.IOException;
import java.nio.file.Paths;

import standin.BackendStandIn;

/** What the tests share: Koin stopped after each test, the backend stand-in, waiting for a LiveData value. */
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
            standIn = BackendStandIn.start(0, Paths.get("stubs/warehouse.json"));
            System.setProperty("velvenix.backend", "http://127.0.0.1:" + standIn.port());
        }

        @Override
        protected void after() {
            standIn.stop();
            System.clearProperty("velvenix.backend");
        }
    }

    /** Runs the main looper until data holds a value (coroutines post from IO threads, then Main); fails after 10 s. */
    public static <T> T await(LiveData<T> data) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (data.getValue() == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no value arrived");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return data.getValue();
    }
}
