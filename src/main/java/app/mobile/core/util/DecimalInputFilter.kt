/*
 * Refuses typed edits that would leave the field holding anything but a plain decimal number.
 */
package app.mobile.core.util

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets an edit through only while the whole text stays a decimal number: digits, then at most one
 * point and more digits ("12", "12.", "12.5"), or nothing. Anything else is dropped, so the text
 * always parses as a BigDecimal once it is not empty.
 */
class DecimalInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // The text as it would read after the edit: dest "12" with "." typed at 2 gives "12.".
        val text = dest.substring(0, dstart) + source.substring(start, end) + dest.substring(dend)
        // null keeps the edit as typed; "" replaces the typed characters with nothing, so typing
        // "." into an empty field is refused.
        return if (text.isEmpty() || text.matches(Regex("\\d+(\\.\\d*)?"))) null else ""
    }
}
