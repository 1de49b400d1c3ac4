package app.scan.nav.shipper;

import q.m;
import q.s.c.i;

/**
 * Keeps no state and invoke has no side effect beyond returning m.a, so the single INSTANCE can be
 * shared.
 */
public final class NoOpAction extends i implements q.s.b.a {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return m.a;
    }
}
