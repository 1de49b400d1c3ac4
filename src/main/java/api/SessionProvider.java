package api;

import q.s.c.i;
import q.s.c.r_2;

public final class SessionProvider extends i implements q.s.b.a {
    public final r.a.b.f component;

    public final Object invoke() {
        return this.component.a().a.c().a(r_2.a(ApiClient.class), null, null);
    }

    /**
     * qualifier and parameters are accepted but not kept.
     */
    public SessionProvider(r.a.b.f component, r.a.b.n.a qualifier, q.s.b.a parameters) {
        super(0);
        this.component = component;
    }
}
