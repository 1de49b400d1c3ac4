package unnamed;

import com.velvenix.mobile.data.model.BarcodeResponse;
import com.velvenix.mobile.data.model.ObjectType;
import com.velvenix.mobile.data.model.Weight;

import app.repository.Repository;
import app.repository.UploadBatchContinuation;
import app.scan.ScanViewModelHolder;
import app.util.CoroutineUtils;

import java.math.BigDecimal;

import l.a.i0;

import q.s.b.l_2;

public final class QuantityEntryHandler extends q.s.c.i implements l_2 {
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
            // Variant 0 adds a RECEIVER batch item. A null quantity never reaches the view model,
            // and the call ends in throw null.
            case 0:
                BigDecimal quantity = (BigDecimal) input;
                if (quantity != null) {
                    ((BatchEntryCallback) this.owner).outer.getViewModel().addBatchItem(((BatchEntryCallback) this.owner).batch, quantity, ObjectType.RECEIVER);
                    return q.m.a;
                }
                q.s.c.h.f("quantity");
                throw null;
            case 1:
                BigDecimal finishedQuantity = (BigDecimal) input;
                if (finishedQuantity != null) {
                    ScanViewModelHolder viewModel = ((BatchEntryCallback) this.owner).outer.getViewModel();
                    String batch = ((BatchEntryCallback) this.owner).batch;
                    // The finished quantity is wrapped as a Weight in "units".
                    Weight weight = new Weight(finishedQuantity, "units", null, 4, null);
                    ObjectType objectType = ObjectType.WORK_ORDER_FINISHED_GOODS;
                    // The batch is checked before the repository and barcode lookups, so nothing
                    // is launched without one.
                    if (batch == null) {
                        q.s.c.h.f("batch");
                        throw null;
                    } else if (objectType != null) {
                        Repository repository = viewModel.getRepository();
                        BarcodeResponse barcodeResponse = viewModel.getBarcodeResponse();
                        // The scanned barcode response and its id must both be present. If either
                        // is null, invoke stops before any upload starts.
                        if (barcodeResponse == null) {
                            q.s.c.h.e();
                            throw null;
                        }
                        String id = barcodeResponse.getId();
                        if (id == null) {
                            q.s.c.h.e();
                            throw null;
                        }
                        // The upload runs in a coroutine on a fresh scope built from i0.b. invoke
                        // returns without waiting for it to finish.
                        CoroutineUtils.launch(CoroutineUtils.createScope(i0.b), null, null, new UploadBatchContinuation(repository, batch, weight, id, objectType, null), 3, null);
                        return q.m.a;
                    } else {
                        q.s.c.h.f("objectType");
                        throw null;
                    }
                } else {
                    q.s.c.h.f("quantity");
                    throw null;
                }
            default:
                throw null;
        }
    }
}
