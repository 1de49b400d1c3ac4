/*
 * Starts Koin when the process starts. onCreate registers a global context, then creates and
 * starts a KoinApplication. It then runs a configuration lambda that binds this Application, loads
 * DataModule.module and builds the root scope. Eager instances are created last. Loading and
 * root-scope creation are timed and logged only when the logger is at INFO.
 */
package com.velvenix.mobile;

import app.di.DataModule;
import kotlin.collections.CollectionsKt;
import org.koin.core.time.MeasureKt;

import java.util.ArrayList;
import java.util.List;

import androidx.multidex.MultiDexApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.KoinContextHandler;

public final class BaseApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        // Koin setup: declares the Android context and loads the app's modules
        final class KoinSetup extends Lambda implements Function1 {
            @Override
            public Object invoke(Object argument) {
                KoinApplication koinApplication = (KoinApplication) argument;
                BaseApplication application = BaseApplication.this;
                org.koin.core.logger.Level infoLevel = org.koin.core.logger.Level.INFO;
                // Total definition count for the log line; it is summed only in the INFO branch
                // and otherwise stays 0 and unused.
                int definitionCount = 0;
                KoinExtKt.androidContext(koinApplication, application);
                List modules = CollectionsKt.listOf(DataModule.module);
                // Both branches load the same module list exactly once; only the INFO branch wraps
                // the load in a timer.
                if (koinApplication.getKoin().get_logger().isAt(infoLevel)) {
                    double duration = MeasureKt.measureDuration(() -> { koinApplication.getKoin().loadModules(modules); return Unit.INSTANCE; });
                    Iterable scopeDefinitions = koinApplication.getKoin().get_scopeRegistry().getScopeDefinitions().values();
                    // Collects one definition count per scope definition, then sums them. For
                    // example, two scope definitions holding 5 and 3 definitions give [5, 3], a
                    // total of 8, and a log line like "loaded 8 definitions - 12.0 ms". The
                    // capacity hint is the number of scope definitions.
                    ArrayList definitionSizes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(scopeDefinitions, 10));
                    for (org.koin.core.scope.ScopeDefinition scopeDefinition : (Iterable<org.koin.core.scope.ScopeDefinition>) scopeDefinitions) {
                        definitionSizes.add(Integer.valueOf(scopeDefinition.getDefinitions().size()));
                    }
                    for (Number number : (ArrayList<Number>) definitionSizes) {
                        definitionCount += number.intValue();
                    }
                    koinApplication.getKoin().get_logger().info("loaded " + definitionCount + " definitions - " + duration + " ms");
                } else {
                    koinApplication.getKoin().loadModules(modules);
                }
                // Root-scope creation follows module loading and repeats the same split between a
                // timed INFO path and a plain call.
                if (koinApplication.getKoin().get_logger().isAt(infoLevel)) {
                    double duration = MeasureKt.measureDuration(() -> { koinApplication.getKoin().createRootScope(); return Unit.INSTANCE; });
                    koinApplication.getKoin().get_logger().info("create context - " + duration + " ms");
                } else {
                    koinApplication.getKoin().createRootScope();
                }
                return Unit.INSTANCE;
            }

            public KoinSetup() {
                // Arity 1: the lambda takes the KoinApplication as its single argument.
                super(1);
            }
        }
        Function1<KoinApplication, Unit> configuration = new KoinSetup();
        // A new global context is registered before the application is started, and the
        // configuration is invoked only after start.
        org.koin.core.context.GlobalContext koinContext = new org.koin.core.context.GlobalContext();
        KoinContextHandler.INSTANCE.register(koinContext);
        KoinApplication koinApplication = KoinApplication.init();
        KoinContextHandler.INSTANCE.start(koinApplication);
        configuration.invoke(koinApplication);
        // A timing is logged only at the DEBUG level.
        koinApplication.createEagerInstances();
    }

}
