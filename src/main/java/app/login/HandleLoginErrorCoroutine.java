/*
 * Updates the login screen on the main thread after an Auth0 authentication failure, as launched
 * by LoginCallback.onFailure. It shows the error text with a message picked from the exception,
 * then hides the progress view and re-enables the accept button. create copies the coroutine for a
 * new completion, and invoke runs the body once with Unit. The body makes no suspending calls, so
 * it finishes in that one step.
 */
package app.login;

import android.view.View;
import android.widget.TextView;

import com.auth0.android.authentication.AuthenticationException;
import com.velvenix.mobile.R;

import java.net.UnknownHostException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.velvenix.mobile.ui.login.BaseLoginFragment$handlerError$1", f = "BaseLoginFragment.kt", l = {}, m = "invokeSuspend")
public final class HandleLoginErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;

    public final BaseLoginFragment fragment;
    public final AuthenticationException exception;

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Each view lookup is skipped when it returns null, so the body leaves the screen
        // untouched once the fragment's view is gone.
        View errorText = this.fragment.getCachedView(R.id.errorText);
        if (errorText != null) {
            errorText.setVisibility(View.VISIBLE);
        }
        TextView defaultErrorText = (TextView) this.fragment.getCachedView(R.id.errorText);
        if (defaultErrorText != null) {
            // The default message is set first and stays unless one of the specific cases below
            // matches.
            defaultErrorText.setText(R.string.error_default);
        }
        // An invalid_grant error code selects wrong_username, and the cause chain is then not
        // examined.
        if (Intrinsics.areEqual(this.exception.getCode(), "invalid_grant")) {
            TextView wrongUsernameErrorText = (TextView) this.fragment.getCachedView(R.id.errorText);
            if (wrongUsernameErrorText != null) {
                wrongUsernameErrorText.setText(R.string.wrong_username);
            }
        } else if (this.exception.getCause() != null) {
            Throwable cause = this.exception.getCause();
            if (cause == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Only an UnknownHostException two levels down the cause chain selects
            // check_internet_try_again. For example, a failure whose cause wraps that exception
            // shows the connection message, while a null inner cause fails the instanceof test and
            // leaves error_default.
            if (cause.getCause() instanceof UnknownHostException) {
                TextView noInternetErrorText = (TextView) this.fragment.getCachedView(R.id.errorText);
                if (noInternetErrorText != null) {
                    noInternetErrorText.setText(R.string.check_internet_try_again);
                }
            }
        }
        // The progress view and the accept button are reset whichever message was chosen.
        View progressBar = this.fragment.getCachedView(R.id.progress);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        View acceptButton = this.fragment.getCachedView(R.id.acceptButton);
        if (acceptButton != null) {
            acceptButton.setEnabled(true);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        if (completion != null) {
            HandleLoginErrorCoroutine coroutine = new HandleLoginErrorCoroutine(this.fragment, this.exception, completion);
            coroutine.scope = (CoroutineScope) scope;
            return (Continuation<Unit>) (Continuation) coroutine;
        }
        Intrinsics.checkNotNullParameter(completion, "completion");
        throw null;
    }

    public HandleLoginErrorCoroutine(BaseLoginFragment baseLoginFragment, AuthenticationException exception, Continuation completion) {
        super(2, completion);
        this.fragment = baseLoginFragment;
        this.exception = exception;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        HandleLoginErrorCoroutine coroutine = (HandleLoginErrorCoroutine) (Object) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
