/*
 * Function handed to a Lazy: it looks up a Koin container and fetches ApiClient from its root
 * scope, with no qualifier and no parameters. BaseLoginFragment builds it with itself as the
 * component callbacks.
 */
package app.login;

import android.content.ComponentCallbacks;

import api.ApiClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.KoinComponent;
import org.koin.core.context.KoinContextHandler;

// Resolves the ApiClient instance from Koin.
public final class StorageProvider extends Lambda implements Function0 {
    /**
     * Used to find the Koin instance when it implements KoinComponent.
     */
    public final ComponentCallbacks componentCallbacks;

    public StorageProvider(ComponentCallbacks componentCallbacks, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
        super(0);
        this.componentCallbacks = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        org.koin.core.Koin koin;
        ComponentCallbacks callbacks = this.componentCallbacks;
        // A null component is rejected with an exception.
        if (callbacks == null) {
            Intrinsics.checkNotNullParameter(callbacks, "$this$getKoin");
            throw null;
        } else if (callbacks instanceof KoinComponent) {
            koin = ((KoinComponent) callbacks).getKoin();
        } else {
            // Otherwise the globally registered Koin is used; if none has been started, an
            // IllegalStateException is thrown.
            org.koin.core.Koin globalKoin = KoinContextHandler.INSTANCE.getOrNull();
            if (globalKoin != null) {
                koin = globalKoin;
            } else {
                throw new IllegalStateException("No Koin Context configured. Please use startKoin or koinApplication DSL. ");
            }
        }
        // Each call repeats the lookup; the Lazy in BaseLoginFragment is what keeps a single
        // result per fragment.
        return koin.get_scopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ApiClient.class), null, null);
    }
}
