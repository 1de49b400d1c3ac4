package unnamed;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    // Selects which of the merged click actions this instance runs.
    public final int variant;
    public final Object action;
    public final Object dialog;

    public DialogDismissListener(int variant, Object dialog, Object action) {
        this.variant = variant;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Both variants dismiss the dialog before invoking the action. dialog must be a Dialog and
        // action a kotlin.jvm.functions.Function0, or the cast fails. Any other variant ends in throw null.
        switch (this.variant) {
            case 0: {
                Dialog shownDialog = (Dialog) this.dialog;
                kotlin.jvm.functions.Function0 onDismissed = (kotlin.jvm.functions.Function0) this.action;
                shownDialog.dismiss();
                onDismissed.invoke();
                return;
            }
            case 1: {
                Dialog shownDialog = (Dialog) this.dialog;
                kotlin.jvm.functions.Function0 onDismissed = (kotlin.jvm.functions.Function0) this.action;
                shownDialog.dismiss();
                onDismissed.invoke();
                return;
            }
            default:
                throw null;
        }
    }
}
