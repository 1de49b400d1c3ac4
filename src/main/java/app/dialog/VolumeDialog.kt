/*
 * Shows a non-cancelable dialog for recording one batch item's volume, with a number field, a unit
 * spinner, and submit and close buttons. On submit, it marks the item as processed in the
 * repository's current barcode. It then replaces any matching entry in the pending update's batch
 * items with a new one that carries the entered value and the chosen unit, calls onConfirm and
 * dismisses. The nested watcher keeps submit enabled only while the text parses as a number.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import app.scan.BatchItemIdMatcher
import app.scan.ScanViewModelHolder
import app.util.ShowKeyboardRunnable
import com.velvenix.mobile.R
import com.velvenix.mobile.data.model.BatchItem
import com.velvenix.mobile.data.model.Weight
import java.math.BigDecimal

class VolumeDialog {
    /**
     * Assigned on each call to show. Reading it before the first show throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialog: Dialog

    fun show(activity: Activity, viewModel: ScanViewModelHolder, batchItem: BatchItem, onConfirm: () -> Unit) {
        dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.d_volume)
        val resources = activity.resources
        val displayMetrics = resources.displayMetrics
        // 98 percent of the screen width, truncated to whole pixels. For example, 1080 px gives
        // 1058.
        val dialogWindowWidth = (displayMetrics.widthPixels * .98).toInt()
        val materialLabel = dialog.findViewById<TextView>(R.id.materialLabel)
        materialLabel.text = "${activity.getString(R.string.material)} ${batchItem.variety}"
        dialog.window?.setLayout(dialogWindowWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        val input: EditText = dialog.findViewById(R.id.volume)
        val submit = dialog.findViewById<View>(R.id.recordVolumeButton)
        val close = dialog.findViewById<View>(R.id.close)
        val spinner = dialog.findViewById<Spinner>(R.id.volume_type)
        // Enables submit only while the input is a number. Until the first edit, the layout sets
        // the state.
        input.addTextChangedListener(SubmitEnablingWatcher(submit, input))
        submit.setOnClickListener {
            val imm = input.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(input.windowToken, 0)
            // Throws if the batch item has no id.
            val batchItemId = batchItem.id!!
            // Mark the scanned batch item as processed; throws if it is not part of the current barcode
            viewModel.repository.currentBarcode!!.objectItem!!.batchItems!!
                    .first { it.id == batchItemId }.isProcessed = true
            // BigDecimal throws NumberFormatException on non-numeric text. After any edit, the
            // watcher keeps submit disabled for such text.
            val weight = BigDecimal(input.text.toString())
            val uom = spinner.selectedItem.toString()
            // Creates the list only when it is missing, so the removeIf and add below always have
            // a list to work on.
            if (viewModel.repository.pendingUpdate!!.objectItem!!.batchItems == null) {
                viewModel.repository.pendingUpdate!!.objectItem!!.batchItems = ArrayList()
            }
            // Entries that BatchItemIdMatcher accepts are removed before the new entry is
            // appended.
            viewModel.repository.pendingUpdate!!.objectItem!!.batchItems!!.removeIf(BatchItemIdMatcher(batchItemId, weight, uom))
            // The new entry carries only the id and a Weight built from the entered value and the
            // selected unit. The other fields are false or null.
            viewModel.repository.pendingUpdate!!.objectItem!!.batchItems!!.add(
                    BatchItem(false, batchItemId, null, null, null,
                            Weight(value = weight, uom = uom)))
            // onConfirm runs before dismiss, so the dialog is still showing while it runs.
            onConfirm()
            dialog.dismiss()
            return@setOnClickListener
        }
        close.setOnClickListener {
            val imm = input.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(input.windowToken, 0)
            dialog.dismiss()
            return@setOnClickListener
        }
        val uoms = batchItem.volume!!.uomSelection
        val uomDataAdapter = ArrayAdapter(activity,
                android.R.layout.simple_spinner_item, uoms!!)
        uomDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        uomDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = uomDataAdapter
        val uom = batchItem.volume!!.uom!!
        val uomSelections = batchItem.volume!!.uomSelection!!
        // Case-insensitive match, so a stored unit "l" selects a "L" entry. With no match, the
        // first entry is selected.
        val volumeTypeSpinnerPosition = uomSelections.indexOfFirst { it.equals(uom, ignoreCase = true) }
        spinner.setSelection(if (volumeTypeSpinnerPosition == -1) 0 else volumeTypeSpinnerPosition)
        dialog.show()
        input.requestFocus()
        // Focus is requested after show, and ShowKeyboardRunnable is posted to run 50 ms later.
        input.postDelayed(ShowKeyboardRunnable(input), 50)
        return
    }

    /**
     * Only afterTextChanged acts, and it reads the field's full text rather than the changed span.
     * For example, "12.5" enables submit, while "" or "." disables it.
     */
    class SubmitEnablingWatcher(private val submit: View, private val input: EditText) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

        override fun afterTextChanged(s: Editable?) {
            submit.isEnabled = input.text.toString().toBigDecimalOrNull() != null
        }
    }
}
