/*
 * Koin factory that builds the app's Retrofit instance on top of the shared OkHttpClient, with
 * scalar and Gson converters and a custom deserializer for SummaryData.
 */
package app.di;

import com.velvenix.mobile.data.model.SummaryData;
import com.velvenix.mobile.data.model.SummaryDataDeserializer;

import okhttp3.OkHttpClient;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class RetrofitDefinition extends Lambda<Retrofit> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, Retrofit> {
    public static final RetrofitDefinition INSTANCE = new RetrofitDefinition();

    public RetrofitDefinition() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Retrofit invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.DefinitionParameters parameters) {
        if (scope == null) {
            Intrinsics.checkNotNullParameter(scope, "$receiver");
            throw null;
        } else if (parameters != null) {
            // Taken from the scope, so the client's interceptors and timeouts apply to every
            // Retrofit call; this lookup is what triggers ClientDefinition.
            OkHttpClient okHttpClient = (OkHttpClient) scope.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, null);
            if (okHttpClient != null) {
                // Retrofit rejects a base URL whose path does not end in a slash; relative
                // endpoint paths are resolved against it.
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl("https://app.example/api/scanner/").client(okHttpClient).addConverterFactory(ScalarsConverterFactory.create());
                com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
                gsonBuilder.registerTypeAdapter(SummaryData.class, new SummaryDataDeserializer());
                // Converters are tried in the order they were added: string and primitive bodies
                // go to the scalars converter, and everything else falls through to Gson, where
                // SummaryData uses SummaryDataDeserializer.
                Retrofit retrofit = retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gsonBuilder.create())).build();
                Intrinsics.checkExpressionValueIsNotNull(retrofit, "Retrofit.Builder()\n     \u2026eate()))\n        .build()");
                return retrofit;
            }
            Intrinsics.checkNotNullParameter(okHttpClient, "client");
            throw null;
        } else {
            Intrinsics.checkNotNullParameter(parameters, "it");
            throw null;
        }
    }
}
