/*
 * Shared Function0 that does nothing and returns Unit, used as the default exit callback of
 * BaseToolbarFragment.
 */
package app.nav.actions;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class NoOpCallback extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final NoOpCallback INSTANCE;

    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }

    public NoOpCallback() {
        super(0);
    }

    static {
        NoOpCallback callback = new NoOpCallback();
        INSTANCE = callback;
    }
}
