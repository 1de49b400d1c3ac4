package app.di;

import app.repository.Repository;

import q.s.b.p_2;
import q.s.c.h;
import q.s.c.i;

public final class RepositoryDefinition extends i implements p_2<r.a.b.p.a, r.a.b.m.a, Repository> {
    public static final RepositoryDefinition INSTANCE = new RepositoryDefinition();

    public RepositoryDefinition() {
        super(2);
    }

    @Override // q.s.b.p_2
    public Repository q(r.a.b.p.a scope, r.a.b.m.a parameters) {
        if (scope == null) {
            h.f("$receiver");
            throw null;
        } else if (parameters != null) {
            r.a.b.l.a module = DataModule.module;
            return new Repository();
        } else {
            h.f("it");
            throw null;
        }
    }
}
