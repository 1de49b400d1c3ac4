package api;

import java.io.IOException;

import app.scanner.mobile.util.CoroutineUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import q.s.c.h;

public final class AuthInterceptor implements Interceptor, r.a.b.f {
    public final q.c sessionLazy = CoroutineUtils.lazy(q.d.NONE, new SessionProvider(this, null, null));

    @Override // r.a.b.f
    public r.a.b.a a() {
        return CoroutineUtils.getKoin();
    }

    // Adds the bearer token when a session is known; if that call fails, the original request is sent instead.
    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (chain != null) {
            Request request = chain.request();
            Request.Builder builder = null;
            // The session is read on every request, so a session set later applies to later calls
            // without rebuilding the client.
            String session = ((ApiClient) sessionLazy.getValue()).session;
            if (session != null) {
                builder = request.newBuilder().header("Authorization", "Bearer " + session);
            }
            try {
                return builder != null ? chain.proceed(builder.build()) : chain.proceed(request);
            } catch (Exception e) {
                return chain.proceed(request);
            }
        } else {
            h.f("chain");
            throw null;
        }
    }
}
