/*
 * Koin factory that builds Repository with its no-argument constructor and takes nothing from the
 * scope.
 */
package app.di;

import app.repository.Repository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RepositoryDefinition extends Lambda<Repository> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, Repository> {
    public static final RepositoryDefinition INSTANCE = new RepositoryDefinition();

    public RepositoryDefinition() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Repository invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.DefinitionParameters parameters) {
        // Both arguments must be non-null; a null fails the Kotlin check, which throws.
        if (scope == null) {
            Intrinsics.checkNotNullParameter(scope, "$receiver");
            throw null;
        } else if (parameters != null) {
            // Registered as Single, so this runs once and every later lookup returns the same
            // Repository.
            return new Repository();
        } else {
            Intrinsics.checkNotNullParameter(parameters, "it");
            throw null;
        }
    }
}
