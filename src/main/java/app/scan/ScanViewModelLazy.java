/*
 * Function0 given to LazyKt.lazy in ScanViewModelHolder; invoke looks up Repository in the root
 * scope of the component's Koin instance, with no qualifier and no parameters.
 */
package app.scan;

import app.repository.Repository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies the Repository for repositoryLazy, resolved by class. The qualifier and parameters are
 * ignored.
 */
public final class ScanViewModelLazy extends Lambda implements Function0 {
    public final org.koin.core.KoinComponent component;

    @Override
    public final Object invoke() {
        return component.getKoin().get_scopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Repository.class), null, null);
    }

    public ScanViewModelLazy(org.koin.core.KoinComponent component, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
        super(0);
        this.component = component;
    }
}
