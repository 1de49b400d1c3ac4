package app.di;

import com.velvenix.mobile.data.model.SummaryData;
import com.velvenix.mobile.data.model.SummaryDataDeserializer;

import okhttp3.OkHttpClient;

import q.s.b.p_2;
import q.s.c.h;
import q.s.c.i;
import q.s.c.r_2;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class RetrofitDefinition extends i implements p_2<r.a.b.p.a, r.a.b.m.a, Retrofit> {
    public static final RetrofitDefinition INSTANCE = new RetrofitDefinition();

    public RetrofitDefinition() {
        super(2);
    }

    @Override // q.s.b.p_2
    public Retrofit q(r.a.b.p.a scope, r.a.b.m.a parameters) {
        if (scope == null) {
            h.f("$receiver");
            throw null;
        } else if (parameters != null) {
            // Retrofit gets the OkHttpClient from the container, so it uses that client's
            // interceptors and timeouts.
            OkHttpClient okHttpClient = (OkHttpClient) scope.a(r_2.a(OkHttpClient.class), null, null);
            r.a.b.l.a module = DataModule.module;
            if (okHttpClient != null) {
                // Retrofit requires the base URL to end in '/'. Converters are tried in the order
                // they are added, so scalar types go through ScalarsConverterFactory and
                // everything else falls through to Gson.
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl("https://app.example/api/scanner/").client(okHttpClient).addConverterFactory(ScalarsConverterFactory.create());
                b.d.b.e gsonBuilder = new b.d.b.e();
                // SummaryData is decoded by SummaryDataDeserializer rather than by default field
                // mapping.
                gsonBuilder.b(SummaryData.class, new SummaryDataDeserializer());
                Retrofit retrofit = retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gsonBuilder.a())).build();
                h.b(retrofit, "Retrofit.Builder()\n     \u2026eate()))\n        .build()");
                return retrofit;
            }
            h.f("client");
            throw null;
        } else {
            h.f("it");
            throw null;
        }
    }
}
