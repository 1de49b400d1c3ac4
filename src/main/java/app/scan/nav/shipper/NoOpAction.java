package app.scan.nav.shipper;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Keeps no state and invoke has no side effect beyond returning Unit.INSTANCE, so the single INSTANCE can be
 * shared.
 */
public final class NoOpAction extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
