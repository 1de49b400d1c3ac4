/*
 * Koin factory that creates the ApiClient that AuthInterceptor queries for the session token.
 */
package app.di;

import api.ApiClient;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResultDefinition extends Lambda<ApiClient> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, ApiClient> {
    public static final ResultDefinition INSTANCE = new ResultDefinition();

    public ResultDefinition() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public ApiClient invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.DefinitionParameters parameters) {
        // A null scope or null parameters fails the Kotlin null check and throws.
        if (scope == null) {
            Intrinsics.checkNotNullParameter(scope, "$receiver");
            throw null;
        } else if (parameters != null) {
            // Registered as Single, so the ApiClient that AuthInterceptor reads is this one
            // instance, created on first lookup.
            return new ApiClient();
        } else {
            Intrinsics.checkNotNullParameter(parameters, "it");
            throw null;
        }
    }
}
