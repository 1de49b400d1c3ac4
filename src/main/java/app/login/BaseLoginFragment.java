/*
 * Base fragment for login screens: it authenticates a username and password through Auth0 and
 * stores the resulting access token in the shared ApiClient. initViews must run first, because it
 * builds the AuthenticationAPIClient that LoginCoroutine reads. login shows the progress view,
 * clears the session and starts LoginCoroutine on the IO dispatcher. LoginCallback then stores the
 * token and calls the subclass's onLoginSuccess, and the result coroutines update the progress
 * view, the error text and the accept button on the main thread through getCachedView.
 */
package app.login;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import api.ApiClient;

import app.scan.BaseNavFragment;

import com.google.android.material.button.MaterialButton;
import com.velvenix.mobile.R;

import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.LazyKt;

public abstract class BaseLoginFragment extends BaseNavFragment {
    /**
     * Maps view ids to looked-up views; it is created on the first lookup and emptied when the
     * view is destroyed.
     */
    public HashMap viewCache;
    /**
     * Resolves ApiClient through StorageProvider on the first getValue. Mode NONE does no locking,
     * and login reads the value on the calling thread before any background work starts.
     */
    public final kotlin.Lazy apiClientLazy = LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new StorageProvider(this, null, null));
    public com.auth0.android.Auth0 auth0;
    public com.auth0.android.authentication.AuthenticationAPIClient authentication;

    /**
     * Called from LoginCallback after the token has been stored and before the progress view is
     * hidden.
     */
    public abstract void onLoginSuccess();

    public BaseLoginFragment() {
        super(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache keeps views from the destroyed hierarchy from being returned if the
        // fragment's view is created again.
        clearViewCache();
    }

    @Override
    public void initViews() {
        FragmentActivity activity = requireActivity();
        com.auth0.android.Auth0 created = new com.auth0.android.Auth0(activity);
        this.auth0 = created;
        if (created == null) {
            Intrinsics.throwUninitializedPropertyAccessException("auth0");
            throw null;
        }
        if (created == null) {
            Intrinsics.throwUninitializedPropertyAccessException("auth0");
            throw null;
        }
        Objects.requireNonNull(created);
        com.auth0.android.Auth0 current = this.auth0;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("auth0");
            throw null;
        }
        // LoginCoroutine throws if this field is unset, so login must not run before initViews.
        this.authentication = new com.auth0.android.authentication.AuthenticationAPIClient(current);
        ((MaterialButton) getCachedView(R.id.acceptButton)).setText(R.string.login);
        getCachedView(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The back view pops this screen off the navigation stack.
                NavHostFragment.findNavController(BaseLoginFragment.this).navigateUp();
            }
        });
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Caches views by id and returns null while mView is null, without caching anything. A null lookup
     * result is stored, but because it reads back as null it is looked up again next time.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public final void login(String username, String password) {
        if (username == null) {
            Intrinsics.checkNotNullParameter(username, "username");
            throw null;
        } else if (password != null) {
            View progressBar = getCachedView(R.id.progress);
            // Throws if the progress view cannot be found, for example when login is called while
            // the fragment has no view.
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "progress");
            progressBar.setVisibility(View.VISIBLE);
            ((ApiClient) this.apiClientLazy.getValue()).setSession(null);
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginCoroutine(this, username, password, null));
        } else {
            Intrinsics.checkNotNullParameter(password, "password");
            throw null;
        }
    }
}
