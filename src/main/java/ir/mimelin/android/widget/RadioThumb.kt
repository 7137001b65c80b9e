/*
 * Every change to what is drawn goes through refresh, which each state change calls after updating
 * its field. The model, checked and selectionShown fully decide the look. setModel copies the
 * model's checked flag in, but later setChecked calls change only this view's flag. The background
 * drawable is rebuilt on every refresh.
 */
package ir.mimelin.android.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import app.radio.model.RadioThumbModel
import app.util.dpToPixels
import ir.mimelin.android.R

/**
 * One choice of a radio-like group: a rounded tile showing a model's text (title or displayText)
 * over its sub text (subTitle or displayPrice). Checked tiles are outlined and coloured in the
 * model's colour, or the primary colour; while selection is hidden every tile looks unchecked.
 */
class RadioThumb @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : VerticalLinearLayout(context, attrs) {

    private val mainView = HSTextView(context, R.font.medium, 14f, R.color.textPrimary)
    private val subView = HSTextView(context, R.font.regular, 12f, R.color.textSecondary)
    private var model: RadioThumbModel? = null
    private var checked = false
    private var selectionShown = true

    init {
        gravity = Gravity.CENTER
        isClickable = true
        val padding = dpToPixels(8)
        setPadding(padding, padding, padding, padding)
        mainView.gravity = Gravity.CENTER
        subView.gravity = Gravity.CENTER
        addView(mainView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(subView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Called in init so a tile with no model already draws its unchecked outline.
        refresh()
    }

    fun setModel(model: RadioThumbModel) {
        this.model = model
        // An empty title falls back to displayText, and an empty subTitle to displayPrice.
        mainView.text = model.title.ifEmpty { model.displayText }
        subView.text = model.subTitle.ifEmpty { model.displayPrice }
        // Hidden when both sub texts are empty, so the main text is centred alone.
        subView.visibility = if (subView.text.isEmpty()) View.GONE else View.VISIBLE
        checked = model.checked
        refresh()
    }

    fun setChecked(checked: Boolean) {
        this.checked = checked
        refresh()
    }

    fun isChecked() = checked

    fun showSelection() {
        selectionShown = true
        refresh()
    }

    fun hideSelection() {
        selectionShown = false
        refresh()
    }

    private fun refresh() {
        // A checked tile draws as unchecked while selection is hidden, but isChecked still reports
        // true.
        val on = checked && selectionShown
        // With no model, or a bgColorRes of 0, the accent is the primary colour.
        val accent = ContextCompat.getColor(context, model?.bgColorRes?.takeIf { it != 0 } ?: R.color.colorPrimary)
        val text = if (on) accent else ContextCompat.getColor(context, R.color.textPrimary)
        background = GradientDrawable().apply {
            cornerRadius = dpToPixels(8).toFloat()
            setStroke(dpToPixels(if (on) 2 else 1), if (on) accent else ContextCompat.getColor(context, R.color.divider))
        }
        mainView.setTextColor(text)
        subView.setTextColor(text)
    }
}
