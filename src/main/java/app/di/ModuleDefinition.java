/*
 * Declares the data-layer dependency graph: ApiClient, OkHttpClient, Retrofit, ApiService and
 * Repository, each bound by class in the module's root scope to its factory object. Registration
 * only stores the definitions; Koin calls a factory the first time its type is requested and then
 * keeps that instance. The chain from ApiService to Retrofit to OkHttpClient is resolved on demand
 * inside the factories, so the order of the save calls does not affect creation.
 */
package app.di;

import api.ApiClient;
import api.ApiService;

import app.repository.Repository;

import okhttp3.OkHttpClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import retrofit2.Retrofit;

public final class ModuleDefinition extends Lambda<Unit> implements Function1<org.koin.core.module.Module, Unit> {
    public static final ModuleDefinition INSTANCE = new ModuleDefinition();

    public ModuleDefinition() {
        super(1);
    }

    // Registers every definition of this module as a single instance.
    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(org.koin.core.module.Module module) {
        // A null module fails the Kotlin null check at the end of the method, which throws.
        if (module != null) {
            ResultDefinition apiClientDefinition = ResultDefinition.INSTANCE;
            org.koin.core.scope.ScopeDefinition apiClientScope = module.getRootScope();
            org.koin.core.definition.Options apiClientOptions = module.makeOptions(false, false);
            // One empty list is shared by all five definitions, so none of them is also bound to
            // extra secondary types.
            java.util.List emptyList = kotlin.collections.CollectionsKt.emptyList();
            org.koin.core.definition.Kind kind;
            // kind is set to Kind.Single inside this first call and reused by the four later
            // definitions; a null qualifier gives each type exactly one unnamed binding.
            apiClientScope.save(new org.koin.core.definition.BeanDefinition<>(apiClientScope, Reflection.getOrCreateKotlinClass(ApiClient.class), null, apiClientDefinition, kind = org.koin.core.definition.Kind.Single, emptyList, apiClientOptions, new org.koin.core.definition.Properties(), new org.koin.core.definition.Callbacks<>()), false);
            ClientDefinition clientDefinition = ClientDefinition.INSTANCE;
            org.koin.core.scope.ScopeDefinition clientScope = module.getRootScope();
            org.koin.core.definition.Options clientOptions = module.makeOptions(false, false);
            // This OkHttpClient is the one client RetrofitDefinition pulls in, so every Retrofit
            // call passes through the interceptors set up in ClientDefinition.
            clientScope.save(new org.koin.core.definition.BeanDefinition<>(clientScope, Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, clientDefinition, kind, emptyList, clientOptions, new org.koin.core.definition.Properties(), new org.koin.core.definition.Callbacks<>()), false);
            RetrofitDefinition retrofitDefinition = RetrofitDefinition.INSTANCE;
            org.koin.core.scope.ScopeDefinition retrofitScope = module.getRootScope();
            org.koin.core.definition.Options retrofitOptions = module.makeOptions(false, false);
            retrofitScope.save(new org.koin.core.definition.BeanDefinition<>(retrofitScope, Reflection.getOrCreateKotlinClass(Retrofit.class), null, retrofitDefinition, kind, emptyList, retrofitOptions, new org.koin.core.definition.Properties(), new org.koin.core.definition.Callbacks<>()), false);
            ApiServiceDefinition apiServiceDefinition = ApiServiceDefinition.INSTANCE;
            org.koin.core.scope.ScopeDefinition apiServiceScope = module.getRootScope();
            org.koin.core.definition.Options apiServiceOptions = module.makeOptions(false, false);
            // ApiService's factory looks up the Retrofit binding registered just above, from the
            // same root scope.
            apiServiceScope.save(new org.koin.core.definition.BeanDefinition<>(apiServiceScope, Reflection.getOrCreateKotlinClass(ApiService.class), null, apiServiceDefinition, kind, emptyList, apiServiceOptions, new org.koin.core.definition.Properties(), new org.koin.core.definition.Callbacks<>()), false);
            RepositoryDefinition repositoryDefinition = RepositoryDefinition.INSTANCE;
            org.koin.core.scope.ScopeDefinition repositoryScope = module.getRootScope();
            org.koin.core.definition.Options repositoryOptions = module.makeOptions(false, false);
            repositoryScope.save(new org.koin.core.definition.BeanDefinition<>(repositoryScope, Reflection.getOrCreateKotlinClass(Repository.class), null, repositoryDefinition, kind, emptyList, repositoryOptions, new org.koin.core.definition.Properties(), new org.koin.core.definition.Callbacks<>()), false);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(module, "$receiver");
        throw null;
    }
}
