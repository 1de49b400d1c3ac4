package app.di;

import api.ApiClient;

import q.s.b.p_2;
import q.s.c.h;
import q.s.c.i;

public final class ResultDefinition extends i implements p_2<r.a.b.p.a, r.a.b.m.a, ApiClient> {
    public static final ResultDefinition INSTANCE = new ResultDefinition();

    public ResultDefinition() {
        super(2);
    }

    /**
     * Returns a new ApiClient on every call. scope and parameters must be non-null but are
     * otherwise unused.
     */
    @Override // q.s.b.p_2
    public ApiClient q(r.a.b.p.a scope, r.a.b.m.a parameters) {
        if (scope == null) {
            h.f("$receiver");
            throw null;
        } else if (parameters != null) {
            return new ApiClient();
        } else {
            h.f("it");
            throw null;
        }
    }
}
