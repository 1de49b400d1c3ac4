/*
 * Runnable that asks the input method manager to show the soft keyboard for one EditText.
 */
package app.util

import android.app.Activity
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Shows the soft keyboard for the input. Posted once the input has focus in a shown window.
 */
class ShowKeyboardRunnable(private val input: EditText) : Runnable {

    override fun run() {
        val imm = input.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT marks the request as not made directly by the user, so the system may
        // leave the keyboard hidden.
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
    }
}
