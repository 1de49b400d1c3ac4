package app.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

class DismissActionListener(activity: Activity?, label: Int,
                            private val input: EditText, private val callback: () -> Unit,
                            private val dialog: Dialog
): View.OnClickListener {
    /**
     * Hides the keyboard before the dialog closes, while the input is still attached; the callback
     * runs before dismissal.
     */
    override fun onClick(v: View?) {
        val imm = input.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(input.windowToken, 0)
        callback()
        dialog.dismiss()
    }
}
