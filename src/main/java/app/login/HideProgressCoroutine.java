package app.login;

import android.view.View;
import android.widget.ProgressBar;

import com.google.android.material.button.MaterialButton;
import com.velvenix.mobile.R;

import l.a.z;

import q.m;
import q.q.j.a.e;
import q.q.j.a.h;
import q.s.b.p_2;

import util.CoroutineUtils;

/**
 * Success path: hides progress and re-enables the login button after onLoginSuccess has already
 * run.
 */
@e(c = "com.velvenix.mobile.ui.login.BaseLoginFragment$login$1$1$onSuccess$1", f = "BaseLoginFragment.kt", l = {}, m = "invokeSuspend")
public final class HideProgressCoroutine extends h implements p_2 {
    public z scope;

    public final LoginCallback parent;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // The views are reached through the callback's coroutine to the fragment. A missing view
        // is skipped, so this is harmless after the fragment's view is gone.
        ProgressBar progressBar = (ProgressBar) this.parent.loginCoroutine.fragment.findCachedView(R.id.progress);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        MaterialButton materialButton = (MaterialButton) this.parent.loginCoroutine.fragment.findCachedView(R.id.acceptButton);
        if (materialButton != null) {
            // Re-enabled even after success, so the button works again if the screen stays
            // visible.
            materialButton.setEnabled(true);
        }
        return m.a;
    }

    @Override
    public final q.q.d<m> create(Object obj, q.q.d<?> completion) {
        if (completion != null) {
            // Each create gives a fresh instance tied to the same LoginCallback.
            HideProgressCoroutine coroutine = new HideProgressCoroutine(this.parent, completion);
            coroutine.scope = (z) obj;
            return (q.q.d<m>) (q.q.d) coroutine;
        }
        q.s.c.h.f("completion");
        throw null;
    }

    public HideProgressCoroutine(LoginCallback loginCallback, q.q.d completion) {
        super(2, completion);
        this.parent = loginCallback;
    }

    @Override
    public final Object q(Object obj, Object completion) {
        // Creates a fresh instance and runs its body at once with unit as the input.
        HideProgressCoroutine coroutine = (HideProgressCoroutine) (Object) create(obj, (q.q.d) completion);
        m unit = m.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
