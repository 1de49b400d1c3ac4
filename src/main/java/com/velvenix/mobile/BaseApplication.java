package com.velvenix.mobile;

import app.di.DataModule;
import app.mobile.common.util.CoroutineUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import o.p.b_2;

import q.m;
import q.s.b.l_2;
import q.s.c.i;

import r.a.a.a.a.d;
import r.a.b.a;
import r.a.b.e;
import r.a.b.k.c;

/**
 * Only one context may be registered per process: a second pass through here throws
 * IllegalStateException. The null check and the assignment share one lock, so two concurrent
 * starts cannot both succeed.
 */
public final class BaseApplication extends b_2 {

    @Override
    public void onCreate() {
        super.onCreate();

        // Koin setup: declares the Android context and loads the app's modules
        final class KoinSetup extends i implements l_2 {
            @Override
            public Object invoke(Object argument) {
                e koinApplication = (e) argument;
                BaseApplication application = BaseApplication.this;
                c logger = koinApplication.a.b;
                r.a.b.k.b_2 infoLevel = r.a.b.k.b_2.INFO;
                if (logger.e(infoLevel)) {
                    koinApplication.a.b.d("[init] declare Android Context");
                }
                a koin = koinApplication.a;
                r.a.a.a.a.b_2 contextDefinition = new r.a.a.a.a.b_2(application);
                int definitionCount = 0;
                // The two Android context definitions load ahead of DataModule.module. Keep that
                // order when adding modules.
                koin.b(CoroutineUtils.listOf(CoroutineUtils.module(false, false, contextDefinition, 3)));
                koinApplication.a.b(CoroutineUtils.listOf(CoroutineUtils.module(false, false, new d(application), 3)));
                List modules = CoroutineUtils.listOf(DataModule.module);
                if (koinApplication.a.b.e(infoLevel)) {
                    double duration = CoroutineUtils.measureDuration(new r.a.b.c(koinApplication, modules));
                    Iterable scopeDefinitions = koinApplication.a.a.a_3.values();
                    ArrayList definitionSizes = new ArrayList<>(CoroutineUtils.collectionSizeOrDefault(scopeDefinitions, 10));
                    for (r.a.b.p.b_2 scopeDefinition : (Iterable<r.a.b.p.b_2>) scopeDefinitions) {
                        definitionSizes.add(Integer.valueOf(scopeDefinition.c.size()));
                    }
                    // For example, registry entries holding 1, 4 and 0 definitions log "loaded 5
                    // definitions". definitionCount is only summed when INFO is on.
                    for (Number number : (ArrayList<Number>) definitionSizes) {
                        definitionCount += number.intValue();
                    }
                    koinApplication.a.b.d("loaded " + definitionCount + " definitions - " + duration + " ms");
                } else {
                    koinApplication.a.b(modules);
                }
                if (koinApplication.a.b.e(infoLevel)) {
                    double duration = CoroutineUtils.measureDuration(new r.a.b.d(koinApplication));
                    koinApplication.a.b.d("create context - " + duration + " ms");
                } else {
                    koinApplication.a.a.a();
                }
                return m.a;
            }

            public KoinSetup() {
                super(1);
            }
        }
        l_2<e, m> configuration = new KoinSetup();
        r.a.b.g.a koinContext = new r.a.b.g.a();
        synchronized (r.a.b.g.c.b) {
            if (r.a.b.g.c.a != null) {
                throw new IllegalStateException("A KoinContext is already started".toString());
            }
            r.a.b.g.c.a = koinContext;
        }
        e koinApplication = new e(null);
        r.a.b.o.b_2 scopeRegistry = koinApplication.a.a;
        r.a.b.p.b_2 defaultDefinition = r.a.b.p.b_2.e;
        r.a.b.n.b_2 rootQualifier;
        // The root definition goes into the registry before any module loads. The definition count
        // logged below sums the set size of every entry in this map, including this one.
        r.a.b.p.b_2 rootDefinition = new r.a.b.p.b_2(rootQualifier = r.a.b.p.b_2.d, true, new HashSet<>());
        scopeRegistry.a_3.put(rootQualifier.a, rootDefinition);
        r.a.b.g.b_2 currentContext = r.a.b.g.c.a;
        if (currentContext == null) {
            throw new IllegalStateException("No Koin Context configured. Please use startKoin or koinApplication DSL. "
                    .toString());
        }
        currentContext.a(koinApplication);
        configuration.invoke(koinApplication);
        // Only the DEBUG branch logs a timing; otherwise koinApplication.a() is called directly.
        if (koinApplication.a.b.e(r.a.b.k.b_2.DEBUG)) {
            double duration = CoroutineUtils.measureDuration(new r.a.b.b_2(koinApplication));
            koinApplication.a.b.a("instances started in " + duration + " ms");
        } else {
            koinApplication.a();
        }
    }

}
