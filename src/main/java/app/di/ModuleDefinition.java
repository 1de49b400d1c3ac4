package app.di;

import api.ApiClient;
import api.ApiService;

import app.repository.Repository;

import okhttp3.OkHttpClient;

import q.m;
import q.s.b.l_2;
import q.s.c.h;
import q.s.c.i;
import q.s.c.r_2;

import retrofit2.Retrofit;

public final class ModuleDefinition extends i implements l_2<r.a.b.l.a, m> {
    public static final ModuleDefinition INSTANCE = new ModuleDefinition();

    public ModuleDefinition() {
        super(1);
    }

    // Registers every definition of this module as a single instance.
    @Override // q.s.b.l_2
    public m invoke(r.a.b.l.a module) {
        if (module != null) {
            // Each block pairs a class key with the definition that builds it. RetrofitDefinition
            // and ApiServiceDefinition look up OkHttpClient and Retrofit by these same keys, so
            // renaming or removing a key breaks those lookups.
            ResultDefinition resultDefinition = ResultDefinition.INSTANCE;
            r.a.b.p.b_2 resultScope = module.a;
            r.a.b.h.d resultOptions = module.a(false, false);
            q.o.h emptyList = q.o.h.e_2;
            r.a.b.h.c kind;
            // kind is assigned inside this call and then reused by the four registrations below.
            // This block must stay first, or the assignment has to move with it.
            r.a.b.p.b_2.a(resultScope, new r.a.b.h.a<>(resultScope, r_2.a(ApiClient.class), null, resultDefinition, kind = r.a.b.h.c.Single, emptyList, resultOptions, null, null, 384), false, 2);
            ClientDefinition clientDefinition = ClientDefinition.INSTANCE;
            r.a.b.p.b_2 clientScope = module.a;
            r.a.b.h.d clientOptions = module.a(false, false);
            r.a.b.p.b_2.a(clientScope, new r.a.b.h.a<>(clientScope, r_2.a(OkHttpClient.class), null, clientDefinition, kind, emptyList, clientOptions, null, null, 384), false, 2);
            RetrofitDefinition retrofitDefinition = RetrofitDefinition.INSTANCE;
            r.a.b.p.b_2 retrofitScope = module.a;
            r.a.b.h.d retrofitOptions = module.a(false, false);
            r.a.b.p.b_2.a(retrofitScope, new r.a.b.h.a<>(retrofitScope, r_2.a(Retrofit.class), null, retrofitDefinition, kind, emptyList, retrofitOptions, null, null, 384), false, 2);
            ApiServiceDefinition apiServiceDefinition = ApiServiceDefinition.INSTANCE;
            r.a.b.p.b_2 apiServiceScope = module.a;
            r.a.b.h.d apiServiceOptions = module.a(false, false);
            r.a.b.p.b_2.a(apiServiceScope, new r.a.b.h.a<>(apiServiceScope, r_2.a(ApiService.class), null, apiServiceDefinition, kind, emptyList, apiServiceOptions, null, null, 384), false, 2);
            RepositoryDefinition repositoryDefinition = RepositoryDefinition.INSTANCE;
            r.a.b.p.b_2 repositoryScope = module.a;
            r.a.b.h.d repositoryOptions = module.a(false, false);
            r.a.b.p.b_2.a(repositoryScope, new r.a.b.h.a<>(repositoryScope, r_2.a(Repository.class), null, repositoryDefinition, kind, emptyList, repositoryOptions, null, null, 384), false, 2);
            return m.a;
        }
        h.f("$receiver");
        throw null;
    }
}
