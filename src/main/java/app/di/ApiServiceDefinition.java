package app.di;

import api.ApiService;

import q.s.b.p_2;
import q.s.c.h;
import q.s.c.i;
import q.s.c.r_2;

import retrofit2.Retrofit;

public final class ApiServiceDefinition extends i implements p_2<r.a.b.p.a, r.a.b.m.a, ApiService> {
    public static final ApiServiceDefinition INSTANCE = new ApiServiceDefinition();

    public ApiServiceDefinition() {
        super(2);
    }

    @Override // q.s.b.p_2
    public ApiService q(r.a.b.p.a scope, r.a.b.m.a parameters) {
        if (scope == null) {
            h.f("$receiver");
            throw null;
        } else if (parameters != null) {
            // The ApiService is built from the shared Retrofit instance. Every method therefore
            // uses its base URL, converters and OkHttpClient, including the Authorization header
            // and logging.
            Retrofit retrofit = (Retrofit) scope.a(r_2.a(Retrofit.class), null, null);
            r.a.b.l.a module = DataModule.module;
            if (retrofit != null) {
                Object create = retrofit.create(ApiService.class);
                h.b(create, "retrofit.create(ApiService::class.java)");
                return (ApiService) create;
            }
            h.f("retrofit");
            throw null;
        } else {
            h.f("it");
            throw null;
        }
    }
}
