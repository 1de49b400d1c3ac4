/*
 * A Kotlin Function1 that ContainerSummaryAdapter's joinToString uses to render each variety map
 * entry as one line: the key, a colon, then the quantity and units separated by a space. A single
 * shared instance, formatter, serves every call.
 */
package app.workorder.adapter;

import com.velvenix.mobile.data.model.SummaryDataQuantity;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Formats a variety entry as "variety: quantity units"
public final class VarietyQuantityFormatter extends Lambda implements Function1 {
    public static final VarietyQuantityFormatter formatter = new VarietyQuantityFormatter();

    @Override
    public Object invoke(Object value) {
        Map.Entry entry = (Map.Entry) value;
        return (String) entry.getKey() + ": " + ((SummaryDataQuantity) entry.getValue()).getQuantity() + " " + ((SummaryDataQuantity) entry.getValue()).getUnits();
    }

    public VarietyQuantityFormatter() {
        // The arity of 1 tells the Lambda base class that this function takes one argument.
        super(1);
    }
}
