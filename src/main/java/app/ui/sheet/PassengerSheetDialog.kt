/*
 * Shows a price breakdown in a bottom sheet whose content is built in code rather than inflated: a
 * vertical layout that starts with a price_calc title and is followed by one view per model.
 * buildLayout runs from the constructor and creates both the layout and the dialog. setModels
 * stores the models, and show turns them into header or price rows before attaching and expanding
 * the sheet.
 */
package app.ui.sheet

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import app.ui.widget.LayoutParamsFactory
import app.ui.model.PassengerPriceModel
import app.util.ResourceUtils
import app.util.ViewExtensions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ir.mimelin.android.R
import ir.mimelin.android.widget.HSTextView
import ir.mimelin.android.widget.PassengerPriceView
import org.jetbrains.anko.backgroundColor

class PassengerSheetDialog(private val context: Context) {

    private var dialog: BottomSheetDialog? = null
    private var behavior: BottomSheetBehavior<*>? = null
    private var layout: LinearLayout? = null
    /**
     * setModels appends to this list, so calling it twice shows both batches.
     */
    private val models: ArrayList<PassengerPriceModel> = ArrayList()

    init {
        buildLayout()
    }

    /**
     * Any type other than 2 or 3 produces no view and is skipped.
     */
    private fun addPassengerRows() {

        for (model in models) {

            // Type 3 is a header row, type 2 a passenger price row
            val itemView: View? = when (model.type) {
                3 -> HSTextView(context, R.font.font_title, 12f, R.color.colorPrimary).apply {
                    ViewExtensions.setPaddings(this, 16, 12, 16, 12)
                    text = model.headerTitle
                    setBackgroundColor(ResourceUtils.getColorInt(context, R.color.colorBudnefle))
                }
                2 -> PassengerPriceView(context).apply {
                    setData(model.passengers, model.pricePerPassenger, model.price)
                    setIconDrawableRes(model.logo)
                }
                else -> null
            }

            itemView?.let {
                // Each row is full width with its own content height and a top margin of
                // dpToPixels(8), which spaces it from the view above.
                layout?.addView(itemView, LayoutParamsFactory.createLinearParams(
                    LayoutParamsFactory.MATCH_PARENT, LayoutParamsFactory.WRAP_CONTENT).apply {
                    topMargin = ResourceUtils.dpToPixels(8)
                })
            }

        }

    }

    private fun buildLayout() {
        layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            ViewExtensions.setPaddings(this, 0, 0, 0, 24)
            addView(HSTextView(context, R.font.font_title, 16f, R.color.colorAccent).apply {
                setText(R.string.price_calc)
            }, LayoutParamsFactory.createLinearParams(
                LayoutParamsFactory.MATCH_PARENT, LayoutParamsFactory.WRAP_CONTENT).apply {
                // The title gets top, right and bottom margins but none on the left.
                topMargin = ResourceUtils.dpToPixels(16)
                rightMargin = ResourceUtils.dpToPixels(16)
                bottomMargin = ResourceUtils.dpToPixels(16)
            })
        }
        layout?.let { it.backgroundColor = ResourceUtils.getColorInt(context, R.color.colorGhostWhite) }

        dialog = BottomSheetDialog(context, R.style.BottomSheetDialogTheme)
    }

    fun setModels(models: ArrayList<PassengerPriceModel>) : PassengerSheetDialog {
        this.models.addAll(models)
        return this
    }

    fun show() {

        // Rows are built from the models at this point, so setModels must come first.
        addPassengerRows()

        dialog?.setContentView(layout!!)
        // Must follow setContentView, which places layout inside the bottom-sheet container that
        // holds the behavior; before that the parent is null.
        behavior = BottomSheetBehavior.from(layout?.parent as View)
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        dialog?.show()
    }

}
