package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.TestSupport.await;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.scan.ScanViewModelHolder;

import com.velvenix.mobile.data.model.ObjectType;
import com.velvenix.mobile.data.model.OperationResult;

import java.net.ServerSocket;

import kotlin.Pair;
import kotlinx.coroutines.Dispatchers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class RepositoryTest {
    @Rule public final TestSupport.StopKoin stopKoin = new TestSupport.StopKoin();
    @Rule public final TestSupport.Backend backend = new TestSupport.Backend();

    private final ScanViewModelHolder holder = new ScanViewModelHolder();
    private final Repository repository = holder.getRepository();

    /**
     * Launches the same continuation that the object-scan screen launches, on the IO dispatcher,
     * and returns at once; results are read back through the repository's LiveData.
     */
    private void lookUp(String label) {
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new UploadBarcodeContinuation(repository, label).run(continuation));
    }

    @Test
    public void labelLookupSetsCurrentBarcodeAndPostsItsObjectType() throws Exception {
        lookUp("CNT-10001");
        assertEquals(ObjectType.TRANSFER_NEW, await(repository.getObjectType()));
        assertEquals("C-10001", repository.getCurrentBarcode().getId());
    }

    @Test
    public void uploadOfTheLookedUpObjectChangesTheStandInsState() throws Exception {
        lookUp("CNT-10002");
        await(holder.objectTypeLiveData);
        assertFalse(backend.standIn.stored("CNT-10002").has("inTransfer"));
        holder.resetState();
        assertTrue(await(holder.uploadSucceededLiveData));
        assertTrue(backend.standIn.stored("CNT-10002").get("inTransfer").getAsBoolean());
    }

    @Test
    public void unknownLabelGivesCode404WithTheServersDetail() throws Exception {
        lookUp("NO-SUCH-LABEL");
        OperationResult result = await(repository.getOperationResult());
        assertEquals(404, result.getCode());
        assertEquals("Unknown barcode NO-SUCH-LABEL", result.getErrorServerResponse().getDetail());
    }

    @Test
    public void unreachableHostGivesCode1() throws Exception {
        int closedPort;
        // Binding port 0 takes a free port, and closing the socket frees it again, so nothing
        // listens there and the connection fails; such a failure is reported as code 1.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("velvenix.backend", "http://127.0.0.1:" + closedPort);
        repository.closeShippingOrder("9001");
        assertEquals(1, await(repository.getOperationResult()).getCode());
    }

    @Test
    public void refusedCloseGoesToCloseResultWithTheServersDetail() throws Exception {
        repository.closeShippingOrder("9001");
        Pair<Boolean, String> result = await(repository.getCloseResult());
        assertFalse(result.getFirst());
        // The detail string is passed as the assertion message, so a different refusal text shows
        // in the failure.
        assertTrue(result.getSecond(), result.getSecond().startsWith("Not all items are picked"));
    }
}
