/*
 * Shows a modal confirmation dialog with a title, an optional subtitle and one labeled yes button.
 * show builds the dialog from the d_finalize layout, sizes it to most of the screen width and
 * fills the text views. It then wires the button to ConfirmClickListener, which dismisses the
 * dialog before running the supplied callback.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.velvenix.mobile.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDialog {
    public final void show(Activity activity, String titleText, String subtitleText, String buttonText, Function0<Unit> onYesPressedCallback) {
        // A null callback is rejected up front with an exception naming the parameter, so the
        // listener never has to check it.
        if (onYesPressedCallback == null) {
            Intrinsics.checkNotNullParameter(onYesPressedCallback, "onYesPressedCallback");
            throw null;
        }

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the back key does not close it; the yes button's listener is what
        // dismisses it here.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.d_finalize);
        Resources resources = activity.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "activity.resources");
        // The width is 90% of the screen width in pixels, truncated: 1080 px gives 972 and 1079 px
        // gives 971.
        int width = (int) (resources.getDisplayMetrics().widthPixels * 0.9);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        View title = dialog.findViewById(R.id.title);
        Intrinsics.checkExpressionValueIsNotNull(title, "dialog.findViewById<TextView>(R.id.title)");
        ((TextView) title).setText(titleText);
        View subtitleView = dialog.findViewById(R.id.subtitle);
        Intrinsics.checkExpressionValueIsNotNull(subtitleView, "dialog.findViewById<TextView>(R.id.subtitle)");
        TextView subtitle = (TextView) subtitleView;
        // A null subtitle hides the view with GONE, so it takes no space in the layout.
        if (subtitleText != null) {
            subtitle.setText(subtitleText);
        } else {
            subtitle.setVisibility(View.GONE);
        }
        Button yesButton = (Button) dialog.findViewById(R.id.yesButton);
        yesButton.setOnClickListener(new ConfirmClickListener(dialog, onYesPressedCallback, buttonText));
        yesButton.setText(buttonText);
        dialog.show();
    }
}
