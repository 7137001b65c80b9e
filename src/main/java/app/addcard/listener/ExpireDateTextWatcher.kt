/*
 * Keeps a separator at index 2 of the expiry field so the text reads as two digits, a slash and
 * two digits. beforeTextChanged stores the old length, and afterTextChanged compares it with the
 * new length to tell a paste, a typed digit or a deletion apart. The edits made here fire the
 * watcher again, but those nested calls either match no branch or find the separator already
 * present.
 */
package app.addcard.listener

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.util.Logger
import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.cards.cards.add.view.AddCardActivity

// Inserts or removes the expiry date separator while the user types.
class ExpireDateTextWatcher(private val activity: AddCardActivity) : TextWatcher {
    private var lastLength: Int = 0
    private var currentLength: Int = 0
    private val separator = "/"

    override fun afterTextChanged(editable: Editable?) {

        currentLength = editable?.length ?: 0

        Logger.log("AddCardActivity afterTextChanged $editable , currentLength = $currentLength")

        // A four-character paste into an empty field, e.g. 2505, becomes 25/05 with the cursor at
        // the end.
        if (lastLength == 0 && currentLength == 4) {
            if (editable?.get(2).toString() != separator) {
                editable?.insert(2, separator)
                activity.findViewById<EditText>(R.id.etExpire).setSelection(5)
            }
        } else if (lastLength == 1 && currentLength == 2) {
            // Typing the second digit, going from 2 to 25, appends the slash to give 25/.
            if (editable?.indexOf(separator) == -1) {
                editable?.append(separator)
            }

        } else if (lastLength == 2 && currentLength == 3) {
            // A third character typed after a slash-less 25, e.g. 250, becomes 25/0.
            if (editable?.indexOf(separator) == -1) {
                editable?.insert(2, separator)
            }

            if (editable?.indexOf(separator) == -1) {
                editable?.let { activity.findViewById<EditText>(R.id.etExpire).setSelection(it.length) }
            }

        } else if (lastLength == 4 && currentLength == 3) {
            // Deleting the last digit of 25/0 leaves 25/, and removing index 2 drops the slash as
            // well, giving 25.
            editable?.delete(2, 3)
        }
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        // Runs before afterTextChanged for each edit, so lastLength holds the length before the
        // change.
        lastLength = sequence?.length ?: 0
        Logger.log("AddCardActivity beforeTextChanged $sequence ,lastLength=$lastLength ")

    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
