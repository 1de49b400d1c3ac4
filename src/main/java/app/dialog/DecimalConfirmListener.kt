package app.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import java.math.BigDecimal

class DecimalConfirmListener(private val input: EditText,
                             private val dialog: Dialog, private val onSubmit: (BigDecimal) -> Unit): View.OnClickListener {

    override fun onClick(v: View?) {
        // Text that is not a number, such as empty text or a lone point, does nothing. The dialog
        // stays open and onSubmit is not called.
        if (input.text.toString().toBigDecimalOrNull() != null) {
            val imm = input.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(input.windowToken, 0)
            dialog.dismiss()
            // onSubmit runs after dismissal, so the dialog is already closed when it sees the
            // value.
            onSubmit(BigDecimal(input.text.toString()))
        }
    }
}
