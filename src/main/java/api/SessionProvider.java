/*
 * Lazy initializer for AuthInterceptor that resolves ApiClient from the root scope of the
 * component's Koin instance.
 */
package api;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SessionProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public final org.koin.core.KoinComponent component;

    public final Object invoke() {
        return this.component.getKoin().get_scopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ApiClient.class), null, null);
    }

    /**
     * The qualifier and parameters are accepted but not kept; invoke always asks for the
     * unqualified ApiClient.
     */
    public SessionProvider(org.koin.core.KoinComponent component, org.koin.core.qualifier.Qualifier qualifier, kotlin.jvm.functions.Function0 parameters) {
        super(0);
        this.component = component;
    }
}
