/*
 * Attaches the current session as a bearer token to each outgoing request, and looks up the
 * ApiClient through the DI container only on first use, via SessionProvider.
 */
package api;

import java.io.IOException;

import org.koin.core.context.KoinContextHandler;
import kotlin.LazyKt;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

public final class AuthInterceptor implements Interceptor, org.koin.core.KoinComponent {
    /**
     * Resolved on the first intercept call rather than at construction; the NONE mode puts no
     * synchronization around that first lookup.
     */
    public final kotlin.Lazy apiClientLazy = LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new SessionProvider(this, null, null));

    @Override // org.koin.core.KoinComponent
    public org.koin.core.Koin getKoin() {
        return KoinContextHandler.INSTANCE.get();
    }

    // Adds the bearer token when a session is known; if that call fails, the original request is sent instead.
    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (chain != null) {
            Request request = chain.request();
            Request.Builder builder = null;
            // Read on every request, so a session set or cleared later applies to the next call;
            // for a session "abc" the header becomes "Bearer abc".
            String session = ((ApiClient) apiClientLazy.getValue()).getSession();
            if (session != null) {
                builder = request.newBuilder().header("Authorization", "Bearer " + session);
            }
            try {
                return builder != null ? chain.proceed(builder.build()) : chain.proceed(request);
            } catch (Exception e) {
                return chain.proceed(request);
            }
        } else {
            Intrinsics.checkNotNullParameter(chain, "chain");
            throw null;
        }
    }
}
