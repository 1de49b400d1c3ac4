/*
 * Takes a Throwable as a one-argument callback and discards it, returning null. Two shared
 * instances hold variants 0 and 1, which behave the same.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class IgnoreErrorAction extends kotlin.jvm.internal.Lambda implements Function1 {
    // Selects which of the merged actions this instance runs.
    public final int variant;
    public static final IgnoreErrorAction IGNORE_ERROR = new IgnoreErrorAction(0);
    public static final IgnoreErrorAction IGNORE_ERROR_ALT = new IgnoreErrorAction(1);

    public IgnoreErrorAction(int variant) {
        super(1);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object value) {
        // A value that is not a Throwable fails this cast with ClassCastException.
        Throwable error = (Throwable) value;
        switch (this.variant) {
            case 0:
                if (error != null) {
                    return null;
                }
                // Only a null error gets here, so this Kotlin check throws for the parameter named
                // it, and the throw null after it is not reached.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "it");
                throw null;
            case 1:
                if (error != null) {
                    return null;
                }
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "it");
                throw null;
            default:
                throw null;
        }
    }
}
