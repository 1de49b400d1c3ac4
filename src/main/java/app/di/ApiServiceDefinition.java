/*
 * Koin factory for ApiService: it takes the Retrofit instance from the resolving scope and asks
 * Retrofit for an implementation of the ApiService interface.
 */
package app.di;

import api.ApiService;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import retrofit2.Retrofit;

public final class ApiServiceDefinition extends Lambda<ApiService> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, ApiService> {
    public static final ApiServiceDefinition INSTANCE = new ApiServiceDefinition();

    public ApiServiceDefinition() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public ApiService invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.DefinitionParameters parameters) {
        // A null scope or null parameters fails the Kotlin null check, which throws before the
        // throw null line is reached.
        if (scope == null) {
            Intrinsics.checkNotNullParameter(scope, "$receiver");
            throw null;
        } else if (parameters != null) {
            // Resolving Retrofit here runs RetrofitDefinition, which in turn resolves the
            // OkHttpClient, so the first ApiService lookup builds the whole chain.
            Retrofit retrofit = (Retrofit) scope.get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null);
            if (retrofit != null) {
                ApiService apiService = retrofit.create(ApiService.class);
                Intrinsics.checkExpressionValueIsNotNull(apiService, "retrofit.create(ApiService::class.java)");
                return apiService;
            }
            Intrinsics.checkNotNullParameter(retrofit, "retrofit");
            throw null;
        } else {
            Intrinsics.checkNotNullParameter(parameters, "it");
            throw null;
        }
    }
}
