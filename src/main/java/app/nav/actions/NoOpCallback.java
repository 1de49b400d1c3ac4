package app.nav.actions;

import q.m;
import q.s.c.i;

/**
 * A shared callback that does nothing. It is BaseToolbarFragment's default exit action.
 */
public final class NoOpCallback extends i implements q.s.b.a {
    public static final NoOpCallback INSTANCE;

    @Override
    public final m invoke() {
        return m.a;
    }

    public NoOpCallback() {
        super(0);
    }

    static {
        NoOpCallback callback = new NoOpCallback();
        INSTANCE = callback;
    }
}
