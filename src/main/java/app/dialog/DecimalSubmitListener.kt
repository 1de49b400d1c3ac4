package app.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import java.math.BigDecimal

class DecimalSubmitListener(private val input: EditText,
                            private val dialog: Dialog, private val onSubmit: (BigDecimal) -> Unit): View.OnClickListener {

    override fun onClick(v: View?) {
        // Empty text does nothing. The dialog stays open and onSubmit is not called.
        if (input.text.isNotEmpty()) {
            val imm = input.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(input.windowToken, 0)
            dialog.dismiss()
            // onSubmit runs after dismissal, so the dialog is already closed when it sees the
            // value.
            onSubmit(BigDecimal(input.text.toString()))
        }
    }
}
