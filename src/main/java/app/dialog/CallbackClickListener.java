/*
 * Closes the dialog and then runs a callback when the view it is attached to is clicked.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class CallbackClickListener implements View.OnClickListener {
    public final Function0 callback;
    public final Dialog dialog;

    public CallbackClickListener(Dialog dialog, Function0 callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // Dismissing first means the dialog is already closed when the callback runs, even if the
        // callback throws.
        this.dialog.dismiss();
        this.callback.invoke();
    }
}
