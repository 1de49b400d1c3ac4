/*
 * Shows a non-cancelable dialog from the d_move_quantity layout for entering a volume, with a back
 * button and a yes button. show applies defaults chosen by mask bits, sizes the window, optionally
 * hides the quantity label and pre-fills a locked volume. It then hands the input field, the
 * dialog and the callbacks to the two button listeners.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.velvenix.mobile.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class QuantityDialog {
    /**
     * Only mask bits 8, 0x10 and 0x20 are read. For example, mask 0x38 gives the label
     * back_to_scan, hideQuantityLabel false and volume null, while mask 0 keeps all three
     * arguments as passed.
     */
    public static void show(QuantityDialog quantityDialog, Activity activity, Function1 onSubmit, Function0 callback, int buttonLabel, boolean hideQuantityLabel, String volume, int mask) {
        // Bits set in mask mark arguments that fall back to their default values.
        int label = (mask & 8) != 0 ? R.string.back_to_scan : buttonLabel;
        if ((mask & 0x10) != 0) {
            hideQuantityLabel = false;
        }
        if ((mask & 0x20) != 0) {
            volume = null;
        }
        Dialog dialog = new Dialog(activity);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.d_move_quantity);

        Resources resources = activity.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "activity.resources");
        // The window width is 90% of the screen width; a 720 px screen gives 648.
        int width = (int) (resources.getDisplayMetrics().widthPixels * 0.9);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (hideQuantityLabel) {
            View quantityLabel = dialog.findViewById(R.id.quantityLabel);
            Intrinsics.checkExpressionValueIsNotNull(quantityLabel, "dialog.findViewById<TextView>(R.id.quantityLabel)");
            quantityLabel.setVisibility(View.GONE);
        }
        EditText volumeInput = (EditText) dialog.findViewById(R.id.volume);
        // A given volume is shown and the field is disabled so it cannot be edited; with null the
        // field stays as the layout defines it and remains editable.
        if (volume != null) {
            volumeInput.setText(volume);
            Intrinsics.checkExpressionValueIsNotNull(volumeInput, "volumeInput");
            volumeInput.setEnabled(false);
        }
        TextView backToScanButton = (TextView) dialog.findViewById(R.id.backToScanButton);
        // The same label resource is used for the button text and is passed to its listener.
        backToScanButton.setText(activity.getString(label));
        backToScanButton.setOnClickListener(new ActionClickListener(activity, label, volumeInput, callback, dialog));
        dialog.findViewById(R.id.yesButton).setOnClickListener(new DecimalSubmitListener(volumeInput, dialog, onSubmit));

        dialog.show();
    }
}
