package app.scan;

import app.repository.Repository;

import q.s.b.a;
import q.s.c.i;
import q.s.c.r_2;

/**
 * Supplies the Repository for viewModelLazy, resolved by class. The qualifier and parameters are
 * ignored.
 */
public final class ScanViewModelLazy extends i implements a {
    public final r.a.b.f component;

    @Override
    public final Object invoke() {
        return component.a().a.c().a(r_2.a(Repository.class), null, null);
    }

    public ScanViewModelLazy(r.a.b.f component, r.a.b.n.a qualifier, a parameters) {
        super(0);
        this.component = component;
    }
}
