/*
 * Ends the busy state of the login screen on the main thread after a login that yielded an access
 * token. LoginCallback.onSuccess launches it after storing the token and calling onLoginSuccess.
 * It reaches the fragment through the callback's LoginCoroutine. invoke creates a copy through
 * create and runs the non-suspending body once.
 */
package app.login;

import android.view.View;

import com.velvenix.mobile.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.velvenix.mobile.ui.login.BaseLoginFragment$login$1$1$onSuccess$1", f = "BaseLoginFragment.kt", l = {}, m = "invokeSuspend")
public final class HideProgressCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;

    public final LoginCallback parent;

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The lookups return null once the fragment's view is gone, and each update is then
        // skipped.
        View progressBar = this.parent.loginCoroutine.fragment.getCachedView(R.id.progress);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        View acceptButton = this.parent.loginCoroutine.fragment.getCachedView(R.id.acceptButton);
        if (acceptButton != null) {
            // Re-enabling the accept button lets the user submit again; the error text is not
            // touched on this path.
            acceptButton.setEnabled(true);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        if (completion != null) {
            HideProgressCoroutine coroutine = new HideProgressCoroutine(this.parent, completion);
            coroutine.scope = (CoroutineScope) scope;
            return (Continuation<Unit>) (Continuation) coroutine;
        }
        Intrinsics.checkNotNullParameter(completion, "completion");
        throw null;
    }

    public HideProgressCoroutine(LoginCallback loginCallback, Continuation completion) {
        super(2, completion);
        this.parent = loginCallback;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        HideProgressCoroutine coroutine = (HideProgressCoroutine) (Object) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
