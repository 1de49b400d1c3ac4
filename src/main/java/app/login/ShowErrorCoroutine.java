package app.login;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.velvenix.mobile.R;

import l.a.z;

import q.m;
import q.q.j.a.e;
import q.q.j.a.h;
import q.s.b.p_2;

import util.CoroutineUtils;

/**
 * Shown when the request completed but no usable credentials came back. It shows the default error
 * and resets progress and the button.
 */
@e(c = "com.velvenix.mobile.ui.login.BaseLoginFragment$login$1$1$onSuccess$2", f = "BaseLoginFragment.kt", l = {}, m = "invokeSuspend")
public final class ShowErrorCoroutine extends h implements p_2 {
    public z scope;
    public final LoginCallback parent;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        ProgressBar progressBar = (ProgressBar) this.parent.loginCoroutine.fragment.findCachedView(R.id.progress);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // Unlike the progress bar and the button, errorText is used without a null check, so it
        // must be found when this runs.
        TextView textView = (TextView) this.parent.loginCoroutine.fragment.findCachedView(R.id.errorText);
        q.s.c.h.b(textView, "errorText");
        textView.setVisibility(View.VISIBLE);
        ((TextView) this.parent.loginCoroutine.fragment.findCachedView(R.id.errorText)).setText(R.string.error_default);
        MaterialButton materialButton = (MaterialButton) this.parent.loginCoroutine.fragment.findCachedView(R.id.acceptButton);
        if (materialButton != null) {
            // Re-enabled so the user can retry.
            materialButton.setEnabled(true);
        }
        return m.a;
    }

    @Override
    public final q.q.d<m> create(Object obj, q.q.d<?> completion) {
        if (completion != null) {
            // Each create gives a fresh instance tied to the same LoginCallback.
            ShowErrorCoroutine coroutine = new ShowErrorCoroutine(this.parent, completion);
            coroutine.scope = (z) obj;
            return (q.q.d<m>) (q.q.d) coroutine;
        }
        q.s.c.h.f("completion");
        throw null;
    }

    public ShowErrorCoroutine(LoginCallback loginCallback, q.q.d completion) {
        super(2, completion);
        this.parent = loginCallback;
    }

    @Override
    public final Object q(Object obj, Object completion) {
        // Creates a fresh instance and runs its body at once with unit as the input.
        ShowErrorCoroutine coroutine = (ShowErrorCoroutine) (Object) create(obj, (q.q.d) completion);
        m unit = m.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
