/*
 * Shows a non-cancelable bottom sheet with an icon, the message_connection_lost string, and reload
 * and cancel buttons. The constructor creates an empty vertical container and the dialog. show
 * fills the container, attaches it to the dialog, expands the sheet and displays it. The buttons
 * pass this sheet to separate click listener classes, which can read the callback stored by
 * setListener. dismissSheet closes the dialog and drops the reference to it.
 */
package app.ui.sheet

import android.content.Context
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.util.ResourceUtils
import app.util.ViewExtensions
import app.util.px
import app.ui.widget.LayoutParamsFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ir.mimelin.android.R
import ir.mimelin.android.widget.HSButton
import ir.mimelin.android.widget.HSTextView

class BottomSheetMessage(private val context: Context) {
    private var listener: ActionListener? = null
    private var behavior: BottomSheetBehavior<*>? = null

    /**
     * These views are created only in show, so reading them before show throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var btnReload: HSButton
    private lateinit var btnCancel: HSButton
    private lateinit var tvText: HSTextView
    private var container: LinearLayout? = null
    private var dialog: BottomSheetDialog? = null

    private fun setup() {
        with(LinearLayout(context)) {
            orientation = LinearLayout.VERTICAL
            ViewExtensions.setPaddings(this, 16, 16, 16, 16)
            clipToPadding = false
            container = this
        }
        dialog = BottomSheetDialog(context, R.style.BottomSheetOverlayTheme)
    }

    init {
        setup()
    }

    /**
     * Returns this sheet so the call can be chained before show.
     */
    fun setListener(onDoneClickListener: ActionListener): BottomSheetMessage {
        this.listener = onDoneClickListener
        return this
    }

    fun show() {
        container?.apply {
            addView(ImageView(context).apply {
                setImageDrawable(ResourceUtils.getCompatDrawable(context, R.drawable.ic_error_outline_24px))
                scaleType = ImageView.ScaleType.CENTER_INSIDE
            }, LayoutParamsFactory.createLinearParams(32, 32).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            })
        }
        tvText = HSTextView(context, R.font.font, 14f, R.color.textPrimary).apply {
            setText(R.string.message_connection_lost)
        }
        container?.apply {
            addView(tvText, LayoutParamsFactory.createLinearParams(LayoutParamsFactory.MATCH_PARENT, LayoutParamsFactory.WRAP_CONTENT).apply {
                topMargin = 16.px
            })
        }

        // Reload is tinted redC2 and cancel is tinted colorPrimary. The views are added in the
        // order icon, text, reload, cancel, which is their order from top to bottom.
        btnReload = HSButton(context, R.attr.materialButtonStyle, R.string.reload).apply {
            backgroundTintList =
                ColorStateList.valueOf(ResourceUtils.getColorInt(context, R.color.redC2))
        }

        btnCancel = HSButton(context, R.attr.materialButtonStyle, R.string.cancel).apply {
            backgroundTintList =
                ColorStateList.valueOf(ResourceUtils.getColorInt(context, R.color.colorPrimary))
        }

        container?.apply {
            addView(btnReload, LayoutParamsFactory.createLinearParams(LayoutParamsFactory.MATCH_PARENT, 48).apply {
                topMargin = 16.px
            })
        }

        container?.apply {
            addView(btnCancel, LayoutParamsFactory.createLinearParams(LayoutParamsFactory.MATCH_PARENT, 48).apply {
                bottomMargin = 8.px
            })
        }

        // Both listeners receive this sheet, so they can reach the registered callback through
        // getListener.
        btnReload.setOnClickListener(ApplyClickListener(this));
        btnCancel.setOnClickListener(CancelClickListener(this));

        // Setting the content view gives the container a parent inside the dialog.
        // BottomSheetBehavior.from reads that parent, so these steps cannot be reordered.
        dialog?.setContentView(container!!)
        // Back presses and taps outside the sheet no longer close it.
        dialog?.setCancelable(false)
        behavior = BottomSheetBehavior.from(container?.parent as View)
        // Opens the sheet at full height instead of a collapsed peek.
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        dialog?.show()
    }

    fun getListener(): ActionListener? {
        return this.listener
    }

    fun dismissSheet() {
        dismiss()
    }

    /**
     * Clearing the field makes a second dismiss call do nothing.
     */
    private fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Callbacks that a caller registers through setListener.
     */
    interface ActionListener {
        fun onDone()
        fun onCancel()
    }

    companion object
}
