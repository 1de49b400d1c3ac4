/*
 * Wires the base login screen to its layout, its accept button and its next screen: a click
 * disables the button and hands the username and password fields' current text to login, and
 * onLoginSuccess follows the graph action to the object-scan screen. onActivityReady is left
 * empty, so nothing runs when the activity becomes ready.
 */
package com.velvenix.mobile.ui.login;

import android.view.View;
import android.widget.EditText;

import androidx.navigation.ActionOnlyNavDirections;

import app.login.BaseLoginFragment;

import com.velvenix.mobile.R;

/**
 * The login screen, the navigation graph's start destination. A successful login opens the
 * object-scan screen.
 */
public final class LoginFragment extends BaseLoginFragment {

    @Override
    public void onLoginSuccess() {
        navigateTo(new ActionOnlyNavDirections(R.id.action_loginFragment_to_objectScanFragment));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.f_login;
    }

    @Override
    public void initListeners() {
        getCachedView(R.id.acceptButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Disabled until one of the result coroutines enables it again.
                view.setEnabled(false);
                // Both fields are read when the button is clicked, and empty fields are passed on
                // as empty strings; nothing here checks them before login.
                login(((EditText) getCachedView(R.id.username)).getText().toString(),
                        ((EditText) getCachedView(R.id.password)).getText().toString());
            }
        });
    }

    @Override
    public void onActivityReady() {
    }
}
