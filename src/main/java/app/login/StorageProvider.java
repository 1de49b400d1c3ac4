package app.login;

import android.content.ComponentCallbacks;

import api.ApiClient;

import q.s.c.h;
import q.s.c.i;
import q.s.c.r_2;

import r.a.b.f;

// Resolves the ApiClient instance from Koin.
public final class StorageProvider extends i implements q.s.b.a {
    /**
     * Used to find the Koin instance when it implements f.
     */
    public final ComponentCallbacks componentCallbacks;

    public StorageProvider(ComponentCallbacks componentCallbacks, r.a.b.n.a qualifier, q.s.b.a parameters) {
        super(0);
        this.componentCallbacks = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        r.a.b.a koin;
        ComponentCallbacks callbacks = this.componentCallbacks;
        if (callbacks == null) {
            h.f("$this$getKoin");
            throw null;
        } else if (callbacks instanceof f) {
            koin = ((f) callbacks).a();
        } else {
            r.a.b.g.b_2 context = r.a.b.g.c.a;
            if (context != null) {
                koin = context.get();
            } else {
                // Thrown on first access to the lazy ApiClient if Koin was never started.
                throw new IllegalStateException("No Koin Context configured. Please use startKoin or koinApplication DSL. ".toString());
            }
        }
        return koin.a.c().a(r_2.a(ApiClient.class), null, null);
    }
}
