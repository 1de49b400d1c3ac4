package app.di;

import app.scanner.mobile.util.CoroutineUtils;

public final class DataModule {
    /**
     * Static field, set up once when DataModule is first loaded.
     */
    public static final r.a.b.l.a module = CoroutineUtils.module(false, false, ModuleDefinition.INSTANCE, 3);
}
