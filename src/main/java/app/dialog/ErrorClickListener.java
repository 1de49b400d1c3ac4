/*
 * Closes the dialog built by ErrorDialog on click and then runs an optional callback.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ErrorClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Function0 callback;

    public ErrorClickListener(Dialog dialog, Function0 callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        Function0 action = this.callback;
        // The callback may be null, in which case the click only dismisses the dialog.
        if (action != null) {
            action.invoke();
        }
    }
}
