/*
 * Click listener whose only effect is to dismiss the dialog it was built with.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CloseClickListener(Activity activity, int label, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Dismiss closes the dialog even when it was made non-cancelable.
        this.dialog.dismiss();
    }
}
