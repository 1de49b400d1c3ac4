package app.login;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import b.c.a.e.b_2;

import com.google.android.material.button.MaterialButton;
import com.velvenix.mobile.R;

import java.net.UnknownHostException;

import l.a.z;

import q.m;
import q.q.j.a.e;
import q.q.j.a.h;
import q.s.b.p_2;

import util.CoroutineUtils;

/**
 * Shows a login error, picks its message and resets the progress bar and login button.
 */
@e(c = "com.velvenix.mobile.ui.login.BaseLoginFragment$handlerError$1", f = "BaseLoginFragment.kt", l = {}, m = "invokeSuspend")
public final class HandleLoginErrorCoroutine extends h implements p_2 {
    public z scope;

    public final BaseLoginFragment fragment;
    public final b_2 exception;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // Each view is looked up with a null check, so the coroutine does nothing to views while
        // the fragment's view root is gone.
        TextView textView = (TextView) this.fragment.findCachedView(R.id.errorText);
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
        }
        TextView textView2 = (TextView) this.fragment.findCachedView(R.id.errorText);
        if (textView2 != null) {
            // The default message is set first and stays unless one of the cases below replaces
            // it.
            textView2.setText(R.string.error_default);
        }
        // Example: an invalid_grant result shows wrong_username. A failure whose cause's cause is
        // an UnknownHostException shows check_internet_try_again.
        if (q.s.c.h.a(this.exception.a(), "invalid_grant")) {
            TextView textView3 = (TextView) this.fragment.findCachedView(R.id.errorText);
            if (textView3 != null) {
                textView3.setText(R.string.wrong_username);
            }
        } else if (this.exception.getCause() != null) {
            Throwable cause = this.exception.getCause();
            if (cause == null) {
                q.s.c.h.e();
                throw null;
            }
            // Only the cause two levels down is checked; an UnknownHostException at any other
            // depth keeps the default text.
            if (cause.getCause() instanceof UnknownHostException) {
                TextView textView4 = (TextView) this.fragment.findCachedView(R.id.errorText);
                if (textView4 != null) {
                    textView4.setText(R.string.check_internet_try_again);
                }
            }
        }
        ProgressBar progressBar = (ProgressBar) this.fragment.findCachedView(R.id.progress);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        MaterialButton materialButton = (MaterialButton) this.fragment.findCachedView(R.id.acceptButton);
        if (materialButton != null) {
            // Re-enabled so the user can try to log in again.
            materialButton.setEnabled(true);
        }
        return m.a;
    }

    @Override
    public final q.q.d<m> create(Object obj, q.q.d<?> completion) {
        if (completion != null) {
            // Each create gives a fresh instance carrying the same fragment and error.
            HandleLoginErrorCoroutine coroutine = new HandleLoginErrorCoroutine(this.fragment, this.exception, completion);
            coroutine.scope = (z) obj;
            return (q.q.d<m>) (q.q.d) coroutine;
        }
        q.s.c.h.f("completion");
        throw null;
    }

    public HandleLoginErrorCoroutine(BaseLoginFragment baseLoginFragment, b_2 exception, q.q.d completion) {
        super(2, completion);
        this.fragment = baseLoginFragment;
        this.exception = exception;
    }

    @Override
    public final Object q(Object obj, Object completion) {
        // Creates a fresh instance and runs its body at once with unit as the input.
        HandleLoginErrorCoroutine coroutine = (HandleLoginErrorCoroutine) (Object) create(obj, (q.q.d) completion);
        m unit = m.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
