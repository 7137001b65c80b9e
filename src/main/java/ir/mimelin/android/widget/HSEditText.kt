/*
 * All input settings and reads go straight through to one inner EditText, so callers never touch
 * the child view. The title only gets text through setTitle. Children are added in init with the
 * title first, which is what puts it above the field.
 */
package ir.mimelin.android.widget

import android.content.Context
import android.text.InputFilter
import android.text.method.KeyListener
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.util.setOnTextChangeListener
import ir.mimelin.android.R

/**
 * A titled input: a small title above an edit text, with the error shown on the edit text.
 */
class HSEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : VerticalLinearLayout(context, attrs) {

    private val titleView = HSTextView(context, R.font.regular, 12f, R.color.grayProfile)
    private val editText = EditText(context)

    /**
     * Reads return a new String snapshot of the editable each time. Writes replace the whole
     * content.
     */
    var text: String
        get() = editText.text.toString()
        set(value) = editText.setText(value)

    var textGravity: Int
        get() = editText.gravity
        set(value) {
            editText.gravity = value
        }

    var keyListener: KeyListener?
        get() = editText.keyListener
        set(value) {
            editText.keyListener = value
        }

    var filters: Array<InputFilter>
        get() = editText.filters
        set(value) {
            editText.filters = value
        }

    init {
        // The edit text is made in code, not inflated from a style, so its hint colour has to be
        // set here.
        editText.setHintTextColor(ContextCompat.getColor(context, R.color.grayLight))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setTitle(@StringRes title: Int) = titleView.setText(title)

    fun setHint(@StringRes hint: Int) = editText.setHint(hint)

    fun setSingleLine() = editText.setSingleLine()

    fun setMaxLines(maxLines: Int) {
        editText.maxLines = maxLines
    }

    /**
     * Only a zero-length text counts as empty, so a field holding just spaces is not empty.
     */
    fun isEmpty() = text.isEmpty()

    /**
     * The message is shown on the edit text itself rather than on the title. Requesting focus
     * moves the user to the field with the error.
     */
    fun setError(@StringRes error: Int) {
        editText.error = context.getString(error)
        editText.requestFocus()
    }

    /** The callback gets the whole text after each change. */
    fun setTextChangeListener(callback: (String) -> Unit) = editText.setOnTextChangeListener(callback)
}
