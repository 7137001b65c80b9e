/*
 * Blocks any insertion that contains a forbidden character.
 */
package app.util

import android.text.InputFilter
import android.text.Spanned

class ForbiddenCharFilter(private val forbiddenChars: String) : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {

        // reject the input if any of its characters is forbidden
        return source?.let {
            // Returning "" drops the whole insertion and null keeps source as typed; the scan
            // covers all of source, not only start to end.
            if (it.any { ch -> forbiddenChars.contains(ch) })
                ""
            else null
        }
    }


}
