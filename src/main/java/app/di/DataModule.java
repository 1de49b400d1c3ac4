package app.di;

import app.mobile.core.util.CoroutineUtils;

public final class DataModule {
    /**
     * Static field, set up once when DataModule is first loaded.
     */
    public static final org.koin.core.module.Module module = CoroutineUtils.module(false, false, ModuleDefinition.INSTANCE, 3);
}
