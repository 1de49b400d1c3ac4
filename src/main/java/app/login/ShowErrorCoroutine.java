/*
 * Shows the default login error on the main thread when the login call succeeded but returned no
 * credentials or no access token. LoginCallback.onSuccess launches it in that case. It hides the
 * progress view, shows the error text with error_default and re-enables the accept button. invoke
 * creates a copy through create and runs the non-suspending body once.
 */
package app.login;

import android.view.View;
import android.widget.TextView;

import com.velvenix.mobile.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.velvenix.mobile.ui.login.BaseLoginFragment$login$1$1$onSuccess$2", f = "BaseLoginFragment.kt", l = {}, m = "invokeSuspend")
public final class ShowErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final LoginCallback parent;

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        View progressBar = this.parent.loginCoroutine.fragment.getCachedView(R.id.progress);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        View errorText = this.parent.loginCoroutine.fragment.getCachedView(R.id.errorText);
        // Unlike the progress and button lookups, a missing error text is not tolerated: this
        // check throws if the fragment has no view or no errorText view.
        Intrinsics.checkExpressionValueIsNotNull(errorText, "errorText");
        errorText.setVisibility(View.VISIBLE);
        ((TextView) this.parent.loginCoroutine.fragment.getCachedView(R.id.errorText)).setText(R.string.error_default);
        // The accept button is re-enabled so the user can try again.
        View acceptButton = this.parent.loginCoroutine.fragment.getCachedView(R.id.acceptButton);
        if (acceptButton != null) {
            acceptButton.setEnabled(true);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        if (completion != null) {
            ShowErrorCoroutine coroutine = new ShowErrorCoroutine(this.parent, completion);
            coroutine.scope = (CoroutineScope) scope;
            return (Continuation<Unit>) (Continuation) coroutine;
        }
        Intrinsics.checkNotNullParameter(completion, "completion");
        throw null;
    }

    public ShowErrorCoroutine(LoginCallback loginCallback, Continuation completion) {
        super(2, completion);
        this.parent = loginCallback;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ShowErrorCoroutine coroutine = (ShowErrorCoroutine) (Object) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
