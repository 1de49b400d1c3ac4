/*
 * Holds the app's data-layer Koin module, built once by running ModuleDefinition.
 */
package app.di;

import org.koin.dsl.ModuleKt;

public final class DataModule {
    public static final org.koin.core.module.Module module = ModuleKt.module(false, false, ModuleDefinition.INSTANCE);
}
