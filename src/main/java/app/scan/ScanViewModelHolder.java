/*
 * View model for the scan flow, shared across an activity. It resolves a Repository from Koin and
 * exposes the Repository's event objects directly. scanBarcode starts an upload on the IO
 * dispatcher. The other methods read or update the Repository's current, scanned and pending
 * barcode data.
 */
package app.scan;

import app.livedata.SingleLiveEvent;
import app.repository.Repository;
import app.repository.UploadContainerContinuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import org.koin.core.context.KoinContextHandler;
import kotlin.LazyKt;

import com.velvenix.mobile.data.model.BarcodeResponse;
import com.velvenix.mobile.data.model.Batch;
import com.velvenix.mobile.data.model.BatchItem;
import com.velvenix.mobile.data.model.Container;
import com.velvenix.mobile.data.model.ObjectItem;
import com.velvenix.mobile.data.model.ObjectType;
import com.velvenix.mobile.data.model.ObjectUpdateRequest;
import com.velvenix.mobile.data.model.OperationResult;
import com.velvenix.mobile.data.model.WOSummary;
import com.velvenix.mobile.data.model.Weight;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.Objects;

import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.ViewModel;

/**
 * Holds scan state and hands the Repository's live events to the screens. The Repository is
 * created on first use through repositoryLazy.
 */
public final class ScanViewModelHolder extends ViewModel implements org.koin.core.KoinComponent {
    public BigDecimal quantity;

    // each set bit of defaults makes the matching argument take its default value
    public static void scanBarcode(ScanViewModelHolder holder, String barcode, String ownerId, ObjectType objectType, BigDecimal quantity, boolean useBarcode, boolean forceUpdate, boolean isDirectShip, int defaults) {
        // Example: defaults 0x18 sets quantity to null and useBarcode to false, while forceUpdate
        // and isDirectShip keep the passed values. Bits 0x1 to 0x4 are never read here.
        BigDecimal quantityValue = (defaults & 8) != 0 ? null : quantity;
        boolean useBarcodeValue = (defaults & 0x10) != 0 ? false : useBarcode;
        boolean forceUpdateValue = (defaults & 0x20) != 0 ? false : forceUpdate;
        boolean isDirectShipValue = (defaults & 0x40) != 0 ? false : isDirectShip;
        // quantity is stored on the holder before the upload is launched.
        holder.quantity = quantityValue;

        // The barcode is handed to the Repository before the coroutine starts.
        holder.getRepository().setRid(barcode);
        Repository repository = holder.getRepository();
        // Each call launches in a new CoroutineScope on the IO dispatcher; the work itself is done
        // by UploadContainerContinuation.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new UploadContainerContinuation(repository, forceUpdateValue, barcode, useBarcodeValue, quantityValue, isDirectShipValue, ownerId, objectType));
    }

    public void resetState() {
        // A null type makes Repository use the current barcode's own type.
        getRepository().uploadObject(null);
    }

    public void addBatchItem(String batch, BigDecimal volume, ObjectType objectType) {
        // requireNonNull throws NullPointerException when the current barcode has no id, so
        // nothing is uploaded then.
        getRepository().uploadBatch(batch, null, volume, objectType, Objects.requireNonNull(getBarcodeResponse().getId()));
    }

    /**
     * Looks for the batch item with this id in the Repository's pending update and returns its
     * volume. Null comes back when there is no pending update, object item or item list. A list
     * without a matching id throws NoSuchElementException.
     */
    public Weight findWeightById(int batchItemId) {
        ObjectUpdateRequest pendingUpdate = getRepository().getPendingUpdate();
        if (pendingUpdate != null) {
            ObjectItem objectItem = pendingUpdate.getObjectItem();
            if (objectItem != null) {
                ArrayList<BatchItem> batchItems = objectItem.getBatchItems();
                if (batchItems != null) {
                    for (BatchItem item : batchItems) {
                        if (item.getId() != null && item.getId() == batchItemId) {
                            return item.getVolume();
                        }
                    }
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
            }
        }
        return null;
    }

    public Container container;
    public Batch batch;

    public BatchItem selectedItem;

    /**
     * Built in the constructor with LazyThreadSafetyMode.NONE, so the Repository is resolved
     * without locking.
     */
    public final kotlin.Lazy repositoryLazy;

    public final Repository getRepository() {
        return (Repository) repositoryLazy.getValue();
    }

    public final SingleLiveEvent<OperationResult> resultLiveData;

    public final SingleLiveEvent<ObjectType> objectTypeLiveData;

    public final SingleLiveEvent<Boolean> uploadSucceededLiveData;

    public final SingleLiveEvent<String> containerValidatedLiveData;

    public final SingleLiveEvent<String> containerUploadedLiveData;

    public final SingleLiveEvent<String> containerLoadedLiveData;
    public final SingleLiveEvent<String> notesLiveData;
    public final SingleLiveEvent<kotlin.Pair<Boolean, String>> closeResultLiveData;
    public final SingleLiveEvent<String> progressLoadedLiveData;
    public final SingleLiveEvent<WOSummary> woSummaryLiveData;

    // Raw scanner data, written by the scanner's data listener and observed by the scan screens.
    public final SingleLiveEvent<String> barcodeEvent = new SingleLiveEvent<>();

    /**
     * repositoryLazy must be set first, because every field below reads getRepository(). The event
     * fields are the Repository's own objects, so observers of this holder receive what the
     * Repository posts.
     */
    public ScanViewModelHolder() {
        // The constructor reads getRepository right after this, so the Repository is resolved
        // while the holder is built.
        repositoryLazy = LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new ScanViewModelLazy(this, null, null));

        resultLiveData = getRepository().getOperationResult();
        objectTypeLiveData = getRepository().getObjectType();
        uploadSucceededLiveData = getRepository().getUploadSucceeded();
        containerValidatedLiveData = getRepository().getContainerValidated();
        containerUploadedLiveData = getRepository().getContainerUploaded();
        containerLoadedLiveData = getRepository().getContainerLoaded();
        notesLiveData = getRepository().getNotes();
        closeResultLiveData = getRepository().getCloseResult();
        progressLoadedLiveData = getRepository().getProgressLoaded();
        woSummaryLiveData = getRepository().getWoSummary();
    }

    public BarcodeResponse getBarcodeResponse() {
        return getRepository().getCurrentBarcode();
    }

    @Override
    public org.koin.core.Koin getKoin() {
        // Uses the global Koin context; ScanViewModelLazy resolves the Repository from it.
        return KoinContextHandler.INSTANCE.get();
    }

    public ObjectItem getObjectItem() {
        return getBarcodeResponse().getObjectItem();
    }

    public String getObjectId() {
        // Expects a current barcode with an object item; if either is null, this throws
        // NullPointerException.
        return getBarcodeResponse().getObjectItem().getId();
    }

    public ArrayList<BatchItem> getBatchItems() {
        // Throws NullPointerException when the object item has no batch item list, so callers
        // always get a list.
        return Objects.requireNonNull(getBarcodeResponse().getObjectItem().getBatchItems());
    }

    public BarcodeResponse getLastResponse() {
        return getRepository().getScannedBarcode();
    }

    public BarcodeResponse getPendingResponse() {
        return getRepository().getPendingBarcode();
    }
}
