/*
 * Predicate that matches a BatchItem by its id; items without an id never match, and only the id
 * argument is stored.
 */
package app.scan;

import com.velvenix.mobile.data.model.BatchItem;

import java.math.BigDecimal;
import java.util.function.Predicate;

public final class BatchItemIdMatcher implements Predicate {
    public BatchItemIdMatcher(int batchItemId, BigDecimal quantity, String label) {
        this.batchItemId = batchItemId;
    }

    public final int batchItemId;

    @Override
    public boolean test(Object value) {
        BatchItem item = (BatchItem) value;
        return item.getId() != null && item.getId().equals(batchItemId);
    }
}
