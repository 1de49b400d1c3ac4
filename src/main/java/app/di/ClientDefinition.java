/*
 * Koin factory that assembles the shared OkHttpClient with, in this order, the auth header, an
 * optional host rewrite, body logging, 60-second timeouts and a network interceptor.
 */
package app.di;

import java.util.concurrent.TimeUnit;

import api.AuthInterceptor;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClientDefinition extends Lambda<OkHttpClient> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, OkHttpClient> {
    public static final ClientDefinition INSTANCE = new ClientDefinition();

    public ClientDefinition() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public OkHttpClient invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.DefinitionParameters parameters) {
        if (scope == null) {
            Intrinsics.checkNotNullParameter(scope, "$receiver");
            throw null;
        } else if (parameters != null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Application interceptors run in the order they are added, so the token is attached
            // before the rewrite and before logging sees the request.
            builder.addInterceptor(new AuthInterceptor());
            // The system property velvenix.backend (e.g. http://127.0.0.1:8080) sends every request
            // to that scheme, host and port, keeping its path; unset, the URLs go out as written.
            HttpUrl backend = HttpUrl.parse(System.getProperty("velvenix.backend", ""));
            if (backend != null) {
                builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(chain.request().url().newBuilder()
                        .scheme(backend.scheme()).host(backend.host()).port(backend.port()).build()).build()));
            }
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.level(HttpLoggingInterceptor.Level.BODY);
            // BODY level prints full bodies and headers; redacting Authorization keeps the bearer
            // token out of the log output.
            loggingInterceptor.redactHeader("Authorization");
            TimeUnit timeUnit = TimeUnit.SECONDS;
            // RequestCopyInterceptor is added as a network interceptor, so it runs after the
            // connection is chosen, once for each network attempt.
            builder.addInterceptor(loggingInterceptor).connectTimeout(60, timeUnit).writeTimeout(60, timeUnit).readTimeout(60, timeUnit).addNetworkInterceptor(new RequestCopyInterceptor());
            return builder.build();
        } else {
            Intrinsics.checkNotNullParameter(parameters, "it");
            throw null;
        }
    }
}
