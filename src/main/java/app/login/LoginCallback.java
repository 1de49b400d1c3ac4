package app.login;

import api.ApiClient;

import java.util.Objects;

import l.a.a.n_2;
import l.a.i0;
import l.a.v;
import l.a.z;

import q.s.b.p_2;
import q.s.c.h;

import util.CoroutineUtils;

/**
 * Sends the request's result to the fragment and then starts one UI coroutine to finish the
 * attempt.
 */
final class LoginCallback implements b.c.a.f.a {
    final LoginCoroutine loginCoroutine;

    LoginCallback(LoginCoroutine loginCoroutine) {
        this.loginCoroutine = loginCoroutine;
    }

    @Override
    public void a(Object obj) {
        b.c.a.j.a credentials = (b.c.a.j.a) obj;
        z scope;
        p_2 block;
        // Success requires both non-null credentials and a non-null a(). Anything else is shown as
        // the default error.
        if ((credentials != null ? credentials.a() : null) != null) {
            ((ApiClient) this.loginCoroutine.fragment.storage$delegate.getValue()).cachedValue = credentials.a();
            // The value is stored before onLoginSuccess runs, so the subclass can already read it
            // from ApiClient.
            this.loginCoroutine.fragment.onLoginSuccess();
            v dispatcher = i0.a;
            scope = CoroutineUtils.coroutineScope(n_2.b_4);
            block = new HideProgressCoroutine(this, null);
        } else {
            v dispatcher = i0.a;
            scope = CoroutineUtils.coroutineScope(n_2.b_4);
            block = new ShowErrorCoroutine(this, null);
        }
        CoroutineUtils.launch(scope, null, null, block, 3, null);
    }

    @Override
    public void b(b.c.a.b_2 error) {
        // A null error throws here, and no UI coroutine is started for it.
        b.c.a.e.b_2 exception = (b.c.a.e.b_2) error;
        if (exception == null) {
            h.f("ex");
            throw null;
        }
        BaseLoginFragment fragment = this.loginCoroutine.fragment;
        Objects.requireNonNull(fragment);
        v dispatcher = i0.a;
        // Error text, progress and button handling happen in HandleLoginErrorCoroutine.
        CoroutineUtils.launch(CoroutineUtils.coroutineScope(n_2.b_4), null, null, new HandleLoginErrorCoroutine(fragment, exception, null), 3, null);
    }
}
