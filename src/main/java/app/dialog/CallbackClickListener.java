package app.dialog;

import android.app.Dialog;
import android.view.View;

import q.s.b.a;

/**
 * Closes the dialog, then runs the callback, which must not be null.
 */
public final class CallbackClickListener implements View.OnClickListener {
    public final a onYesPressedCallback;
    public final Dialog dialog;

    public CallbackClickListener(Dialog dialog, a callback) {
        this.dialog = dialog;
        this.onYesPressedCallback = callback;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        // Invoked without a null check, so it runs on every click.
        this.onYesPressedCallback.invoke();
    }
}
