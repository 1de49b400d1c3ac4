package app.login;

import api.ApiClient;

import com.auth0.android.authentication.AuthenticationException;
import com.auth0.android.callback.Callback;
import com.auth0.android.result.Credentials;

import java.util.Objects;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import app.mobile.core.util.CoroutineUtils;

/**
 * Sends the request's result to the fragment and then starts one UI coroutine to finish the
 * attempt.
 */
final class LoginCallback implements Callback<Credentials, AuthenticationException> {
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
            ((ApiClient) this.loginCoroutine.fragment.storage$delegate.getValue()).setSession(credentials.getAccessToken());
            // The value is stored before onLoginSuccess runs, so the subclass can already read it
            // from ApiClient.
            this.loginCoroutine.fragment.onLoginSuccess();
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            scope = CoroutineUtils.createScope(Dispatchers.getMain());
            block = new HideProgressCoroutine(this, null);
        } else {
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            scope = CoroutineUtils.createScope(Dispatchers.getMain());
            block = new ShowErrorCoroutine(this, null);
        }
        CoroutineUtils.launch(scope, null, null, block, 3, null);
    }

    @Override
    public void onFailure(AuthenticationException exception) {
        // A null error throws here, and no UI coroutine is started for it.
        if (exception == null) {
            Intrinsics.checkNotNullParameter(exception, "ex");
            throw null;
        }
        BaseLoginFragment fragment = this.loginCoroutine.fragment;
        Objects.requireNonNull(fragment);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // Error text, progress and button handling happen in HandleLoginErrorCoroutine.
        CoroutineUtils.launch(CoroutineUtils.createScope(Dispatchers.getMain()), null, null, new HandleLoginErrorCoroutine(fragment, exception, null), 3, null);
    }
}
