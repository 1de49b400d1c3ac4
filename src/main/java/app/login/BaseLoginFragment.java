package app.login;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.navigation.fragment.NavHostFragment;

import api.ApiClient;

import app.scan.BaseNavFragment;

import com.google.android.material.button.MaterialButton;
import com.velvenix.mobile.R;

import java.util.HashMap;
import java.util.Objects;

import l.a.i0;

import o.l.b.e;

import q.s.c.h;

import util.CoroutineUtils;

/**
 * Base for login screens. Subclasses supply onLoginSuccess, which LoginCallback calls after a
 * successful token request.
 */
public abstract class BaseLoginFragment extends BaseNavFragment {
    public HashMap viewCache;
    /**
     * The ApiClient is resolved through StorageProvider on first getValue, not when the fragment
     * is constructed.
     */
    public final q.c storage$delegate = CoroutineUtils.lazy(q.d.NONE, new StorageProvider(this, null, null));
    public b.c.a.a auth0;
    public b.c.a.e.a authentication;

    public abstract void onLoginSuccess();

    public BaseLoginFragment() {
        super(true);
    }

    @Override
    public void S() {
        // Clears the view cache so later lookups search the current view root again.
        super.S();
        onStartSetup();
    }

    @Override
    public void initViews() {
        e activity = l0();
        b.c.a.a created = new b.c.a.a(activity);
        this.auth0 = created;
        if (created == null) {
            h.g("auth0");
            throw null;
        }
        created.d = false;
        if (created == null) {
            h.g("auth0");
            throw null;
        }
        Objects.requireNonNull(created);
        b.c.a.a current = this.auth0;
        if (current == null) {
            h.g("auth0");
            throw null;
        }
        // authentication must be set before login runs. LoginCoroutine stops with a throw when it
        // is still null.
        this.authentication = new b.c.a.e.a(current);
        ((MaterialButton) findCachedView(R.id.acceptButton)).setText(R.string.login);
        ((FrameLayout) findCachedView(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NavHostFragment.findNavController(BaseLoginFragment.this).h();
            }
        });
    }

    @Override
    public void onStartSetup() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Caches views by id and returns null while H is null, without caching anything. A null lookup
     * result is stored, but because it reads back as null it is looked up again next time.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View root = H;
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public final void login(String username, String password) {
        if (username == null) {
            h.f("username");
            throw null;
        } else if (password != null) {
            ProgressBar progressBar = (ProgressBar) findCachedView(R.id.progress);
            h.b(progressBar, "progress");
            progressBar.setVisibility(View.VISIBLE);
            ((ApiClient) this.storage$delegate.getValue()).cachedValue = null;
            // The request runs in a new coroutine. Progress stays visible until one of the three
            // result coroutines hides it.
            CoroutineUtils.launch(CoroutineUtils.coroutineScope(i0.b), null, null, new LoginCoroutine(this, username, password, null), 3, null);
        } else {
            h.f("password");
            throw null;
        }
    }
}
