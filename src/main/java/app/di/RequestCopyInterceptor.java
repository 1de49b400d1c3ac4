/*
 * Network interceptor that forwards an unchanged copy of each request, rebuilt through newBuilder,
 * to the next step of the chain.
 */
package app.di;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

public final class RequestCopyInterceptor implements Interceptor {
    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (chain != null) {
            return chain.proceed(chain.request().newBuilder().build());
        }
        Intrinsics.checkNotNullParameter(chain, "chain");
        throw null;
    }
}
