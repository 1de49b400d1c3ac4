/*
 * Handles a quantity entered for a batch, as a one-argument callback whose owner is a
 * BatchEntryCallback carrying the batch and its outer fragment. Variant 0 adds the quantity to the
 * view model as a receiver item. Variant 1 wraps it in a Weight in units and launches a background
 * upload of the batch as work-order finished goods, tagged with the current barcode response id. A
 * null input, a null batch, a missing barcode response or a missing id each throw before any
 * upload starts. Other variants reach throw null.
 */
package unnamed;

import com.velvenix.mobile.data.model.BarcodeResponse;
import com.velvenix.mobile.data.model.ObjectType;
import com.velvenix.mobile.data.model.Weight;

import app.repository.Repository;
import app.repository.UploadBatchContinuation;
import app.scan.ScanViewModelHolder;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import com.velvenix.mobile.ui.label_type.ScanRelatedBatchFragment.BatchEntryCallback;

import java.math.BigDecimal;

import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class QuantityEntryHandler extends Lambda implements Function1 {
    // Selects which of the merged actions this instance runs.
    public final int variant;
    public final Object owner;

    public QuantityEntryHandler(int variant, Object owner) {
        super(1);
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.variant) {
            case 0:
                // Input that is not a BigDecimal fails this cast with ClassCastException.
                BigDecimal quantity = (BigDecimal) input;
                if (quantity != null) {
                    ((BatchEntryCallback) this.owner).outer.getViewModel().addBatchItem(((BatchEntryCallback) this.owner).batch, quantity, ObjectType.RECEIVER);
                    return Unit.INSTANCE;
                }
                // Reached only with a null quantity, so the check throws for the parameter named
                // quantity.
                Intrinsics.checkNotNullParameter(quantity, "quantity");
                throw null;
            case 1:
                BigDecimal finishedQuantity = (BigDecimal) input;
                if (finishedQuantity != null) {
                    ScanViewModelHolder viewModel = ((BatchEntryCallback) this.owner).outer.getViewModel();
                    String batch = ((BatchEntryCallback) this.owner).batch;
                    // Example: an entered quantity of 12 becomes a Weight of 12 with the unit
                    // string units.
                    Weight weight = new Weight(finishedQuantity, "units", null);
                    ObjectType objectType = ObjectType.WORK_ORDER_FINISHED_GOODS;
                    // The batch is read from the callback at invoke time, and a null batch is
                    // rejected before the view model is touched.
                    if (batch == null) {
                        Intrinsics.checkNotNullParameter(batch, "batch");
                        throw null;
                    } else if (objectType != null) {
                        // The repository, weight, batch and id are read now and passed to the
                        // continuation, so the launched upload works from these values.
                        Repository repository = viewModel.getRepository();
                        BarcodeResponse barcodeResponse = viewModel.getBarcodeResponse();
                        if (barcodeResponse == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        String id = barcodeResponse.getId();
                        if (id == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // The upload runs in a coroutine on a fresh scope built from Dispatchers.IO. invoke
                        // returns without waiting for it to finish.
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UploadBatchContinuation(repository, batch, weight, id, objectType));
                        return Unit.INSTANCE;
                    } else {
                        // This branch runs only if the finished-goods constant is null.
                        Intrinsics.checkNotNullParameter(objectType, "objectType");
                        throw null;
                    }
                } else {
                    // A null quantity for variant 1 throws here, before a Weight is built or
                    // anything is uploaded.
                    Intrinsics.checkNotNullParameter(finishedQuantity, "quantity");
                    throw null;
                }
            default:
                throw null;
        }
    }
}
