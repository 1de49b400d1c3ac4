/*
 * Click listener that dismisses its dialog and does nothing else; no callback is run.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
