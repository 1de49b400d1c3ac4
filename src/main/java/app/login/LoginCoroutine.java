/*
 * Background step of BaseLoginFragment.login, launched on the IO dispatcher with the entered
 * username and password. Its body takes the fragment's AuthenticationAPIClient, builds a login
 * request with the audience read from the com_auth0_audience string, and starts it with a
 * LoginCallback. create makes a fresh copy that carries the same fragment and credentials, and
 * invoke runs that copy's body once with Unit.
 */
package app.login;

import com.velvenix.mobile.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.velvenix.mobile.ui.login.BaseLoginFragment$login$1", f = "BaseLoginFragment.kt", l = {}, m = "invokeSuspend")
final class LoginCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;

    final BaseLoginFragment fragment;
    final String username;
    final String password;

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        if (completion == null) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            throw null;
        }
        // The scope passed in is stored on the new copy, not on this instance.
        LoginCoroutine coroutine = new LoginCoroutine(this.fragment, this.username, this.password, completion);
        coroutine.scope = (CoroutineScope) scope;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    // Sends a password-grant token request and reports the outcome to LoginCallback.
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Set by initViews; if it is still null here, the coroutine throws instead of sending a
        // request.
        com.auth0.android.authentication.AuthenticationAPIClient authentication = this.fragment.authentication;
        if (authentication == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authentication");
            throw null;
        }
        // start is asynchronous, so this coroutine returns Unit before the server answers; the
        // result arrives later in LoginCallback.
        authentication.login(this.username, this.password).setAudience(this.fragment.getString(R.string.com_auth0_audience)).start(new LoginCallback(this));
        return Unit.INSTANCE;
    }

    LoginCoroutine(BaseLoginFragment fragment, String username, String password, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.username = username;
        this.password = password;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        LoginCoroutine coroutine = (LoginCoroutine) (Object) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
