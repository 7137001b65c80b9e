/*
 * Builds and shows a confirmation bottom sheet with a message, a done button and a close icon. The
 * constructor inflates the layout and creates the dialog. The fluent setters only store values.
 * bindViews later applies them to the views, wires the done button and shows the sheet expanded,
 * so every setter that affects the views must run before bindViews. Tapping done goes through
 * ConfirmClickListener, which dismisses the sheet and then calls the stored done listener.
 */
package app.ui.sheet

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import app.util.getColorInt
import ir.mimelin.android.R
import ir.mimelin.android.widget.SpannableTextView
import app.util.ResourceUtils.getColorInt

class ConfirmBottomSheet(private val context: Context) {

    companion object

    private var dialog: BottomSheetDialog? = null
    private var behavior: BottomSheetBehavior<*>? = null
    private var contentView: View? = null
    private var doneListener: OnDoneClickListener? = null

    private var buttonText: Int = 0
    private var messageView: SpannableTextView? = null
    var description: String = ""
    /**
     * Holds a color resource id, which bindViews resolves through getColorInt; buttonTint and
     * iconTint instead hold color values that are applied as they are.
     */
    private var highlightColor: Int = R.color.validationError

    @ColorInt
    var buttonTint: Int? = null

    private var iconTint: Int? = null

    init {
        createView()
    }

    @SuppressLint("InflateParams")
    fun createView() {
        contentView = View.inflate(context, R.layout.bottom_sheet_confirm, null)
        dialog = BottomSheetDialog(context, R.style.BottomSheetStyle)

    }

    fun bindViews() {
        messageView = contentView?.findViewById(R.id.tv_description)
        messageView?.setHighlightedTextColor(getColorInt(context, highlightColor))
        messageView?.setMainText(description)

        contentView?.findViewById<MaterialButton>(R.id.btn_done)?.setText(buttonText)

        //set color of the button
        buttonTint?.let { contentView?.findViewById<MaterialButton>(R.id.btn_done)?.backgroundTintList = ColorStateList.valueOf(it) }

        // The click handler reads doneListener only when the button is tapped, so setDoneListener
        // may also be called after bindViews.
        contentView?.findViewById<View>(R.id.btn_done)?.setOnClickListener(ConfirmClickListener(this))

        //set color of the icon
        iconTint?.let { contentView?.findViewById<ImageView>(R.id.iv_close)?.setColorFilter(it) }

        dialog?.setContentView(contentView!!)
        // contentView only has a parent once setContentView has placed it inside the dialog, so
        // this lookup has to follow the setContentView call above.
        @Suppress("LABEL_NAME_CLASH") behavior = BottomSheetBehavior.from(contentView?.parent as View)
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        dialog?.show()
    }

    fun setDoneListener(onDoneClickListener: OnDoneClickListener): ConfirmBottomSheet {
        this.doneListener = onDoneClickListener
        return this
    }

    fun setButtonText(buttonText: Int): ConfirmBottomSheet {
        this.buttonText = buttonText
        return this
    }

    fun setButtonTint(tint: Int): ConfirmBottomSheet {
        this.buttonTint = tint
        return this
    }

    fun setIconTint(@ColorInt tint: Int): ConfirmBottomSheet {
        this.iconTint = tint
        return this
    }

    fun setDescription(description: String): ConfirmBottomSheet {
        this.description = description
        return this
    }

    fun getDoneListener() = doneListener

    /**
     * Clearing the field makes a later bindViews skip every dialog call, since they all go through
     * dialog?.
     */
    fun dismiss() {
        if (dialog != null) {
            dialog?.dismiss()
            dialog = null
        }
    }

    interface OnDoneClickListener {
        fun onDone()
    }
}
