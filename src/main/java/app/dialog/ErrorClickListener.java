package app.dialog;

import android.app.Dialog;
import android.view.View;

import q.m;
import q.s.b.a;

/**
 * Closes the dialog, then runs the optional callback.
 */
public final class ErrorClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final a callback;

    public ErrorClickListener(Dialog dialog, a callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed before the callback runs, so the callback never sees it still
        // showing.
        this.dialog.dismiss();
        a action = this.callback;
        if (action != null) {
            m unit = (m) action.invoke();
        }
    }
}
