package app.di;

import java.util.concurrent.TimeUnit;

import api.AuthInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import q.s.b.p_2;
import q.s.c.h;
import q.s.c.i;

public final class ClientDefinition extends i implements p_2<r.a.b.p.a, r.a.b.m.a, OkHttpClient> {
    public static final ClientDefinition INSTANCE = new ClientDefinition();

    public ClientDefinition() {
        super(2);
    }

    @Override // q.s.b.p_2
    public OkHttpClient q(r.a.b.p.a scope, r.a.b.m.a parameters) {
        if (scope == null) {
            h.f("$receiver");
            throw null;
        } else if (parameters != null) {
            r.a.b.l.a module = DataModule.module;
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // This is added before the logging interceptor, so the logged request already carries
            // the Authorization header, which redactHeader then hides.
            builder.addInterceptor(new AuthInterceptor());
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // BODY logs headers and full request and response bodies.
            loggingInterceptor.level(HttpLoggingInterceptor.Level.BODY);
            loggingInterceptor.redactHeader("Authorization");
            TimeUnit timeUnit = TimeUnit.SECONDS;
            // Connect, write and read each get 60 seconds. Network interceptors run after both
            // application interceptors, once per network attempt.
            builder.addInterceptor(loggingInterceptor).connectTimeout(60, timeUnit).writeTimeout(60, timeUnit).readTimeout(60, timeUnit).addNetworkInterceptor(new RequestCopyInterceptor());
            return builder.build();
        } else {
            h.f("it");
            throw null;
        }
    }
}
