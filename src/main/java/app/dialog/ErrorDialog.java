/*
 * Shows a non-cancelable error dialog from the d_error layout with a message and one button. The
 * title can be hidden. The button gets an ErrorClickListener, which dismisses the dialog and then
 * runs the callback if one was given.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.velvenix.mobile.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorDialog {
    public final void show(Activity activity, String message, Function0<Unit> callback, Boolean hideTitle) {
        // Activity and message must be non-null; callback and hideTitle may be null.
        if (activity == null) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            throw null;
        }

        if (message == null) {
            Intrinsics.checkNotNullParameter(message, "message");
            throw null;
        }

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.d_error);

        Resources resources = activity.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "activity.resources");
        // 90% of the screen width, truncated to whole pixels.
        int width = (int) (resources.getDisplayMetrics().widthPixels * 0.9);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Compares the boxed flag with true, so a null hideTitle keeps the title visible, the same
        // as false.
        if (Intrinsics.areEqual(hideTitle, true)) {
            View title = dialog.findViewById(R.id.title);
            Intrinsics.checkExpressionValueIsNotNull(title, "dialog.findViewById<TextView>(R.id.title)");
            title.setVisibility(View.GONE);
        }

        View messageView = dialog.findViewById(R.id.message);
        Intrinsics.checkExpressionValueIsNotNull(messageView, "dialog.findViewById<TextView>(R.id.message)");
        ((TextView) messageView).setText(message);

        // The listener tolerates a null callback, so passing none just makes the button close the
        // dialog.
        dialog.findViewById(R.id.button).setOnClickListener(new ErrorClickListener(dialog, callback));

        dialog.show();
    }
}
