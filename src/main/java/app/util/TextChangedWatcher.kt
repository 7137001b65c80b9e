/*
 * Adapts TextWatcher to a single lambda. Only afterTextChanged reports, so the callback sees each
 * finished edit, typed or set in code, and a null Editable is passed as "".
 */
package app.util

import android.text.Editable
import android.text.TextWatcher

/**
 * Hands the field's new text to callback after every change.
 */
class TextChangedWatcher(private val callback: (String) -> Unit) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        callback(s?.toString() ?: "")
    }
}
