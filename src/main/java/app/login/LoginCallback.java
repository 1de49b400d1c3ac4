/*
 * Receives the result of the Auth0 password login started by LoginCoroutine and routes it to one
 * of three main-thread coroutines. A credentials object with an access token is stored as the
 * ApiClient session and reported through onLoginSuccess. Otherwise, or on failure, an error is
 * shown. Each UI update runs in its own new main-dispatcher scope.
 */
package app.login;

import api.ApiClient;

import com.auth0.android.authentication.AuthenticationException;
import com.auth0.android.callback.Callback;
import com.auth0.android.result.Credentials;

import java.util.Objects;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

final class LoginCallback implements Callback<Credentials, AuthenticationException> {
    /**
     * Gives access to the fragment through LoginCoroutine.fragment.
     */
    final LoginCoroutine loginCoroutine;

    LoginCallback(LoginCoroutine loginCoroutine) {
        this.loginCoroutine = loginCoroutine;
    }

    @Override
    public void onSuccess(Credentials credentials) {
        CoroutineScope scope;
        Function2 block;
        // Success requires both non-null credentials and a non-null getAccessToken(). Anything else is shown as
        // the default error.
        if ((credentials != null ? credentials.getAccessToken() : null) != null) {
            ((ApiClient) this.loginCoroutine.fragment.apiClientLazy.getValue()).setSession(credentials.getAccessToken());
            // onLoginSuccess runs inside this callback, after the session is set and before the
            // progress view is hidden.
            this.loginCoroutine.fragment.onLoginSuccess();
            scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
            block = new HideProgressCoroutine(this, null);
        } else {
            scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
            block = new ShowErrorCoroutine(this, null);
        }
        // launch returns at once; the chosen block runs later on the main dispatcher.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    @Override
    public void onFailure(AuthenticationException exception) {
        // A null exception is rejected; the message shown to the user is chosen in
        // HandleLoginErrorCoroutine.
        if (exception == null) {
            Intrinsics.checkNotNullParameter(exception, "ex");
            throw null;
        }
        BaseLoginFragment fragment = this.loginCoroutine.fragment;
        Objects.requireNonNull(fragment);
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HandleLoginErrorCoroutine(fragment, exception, null));
    }
}
