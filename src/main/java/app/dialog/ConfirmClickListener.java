/*
 * Handles the yes button of the dialog built by ConfirmDialog: it dismisses that dialog and then
 * runs the yes-pressed callback.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ConfirmClickListener implements View.OnClickListener {
    public final Function0 callback;
    public final Dialog dialog;

    public ConfirmClickListener(Dialog dialog, Function0 callback, String text) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        // The callback is invoked without a null check because ConfirmDialog rejects a null
        // callback before it builds this listener.
        this.callback.invoke();
    }
}
