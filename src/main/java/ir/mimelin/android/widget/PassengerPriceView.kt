/*
 * Builds a white price row in code: a gray-tinted 28dp icon on the right, the passenger text with
 * a per-passenger line under it to the icon's left, and the total price on the left edge. The init
 * block creates and adds the children first, then applies ConstraintSets in sequence, each cloning
 * the layout as the previous one left it. A spread vertical chain spaces the two stacked texts.
 * After construction, only setData and setIconDrawableRes change the content.
 */
package ir.mimelin.android.widget

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.util.dpToPixels
import app.util.getColorInt
import app.util.getCompatDrawable
import ir.mimelin.android.R

/**
 * Widget for Price of Passengers
 */
class PassengerPriceView(context: Context) : ConstraintLayout(context) {

    private val passengersView: HSTextView
    private val priceView: HSTextView
    private val pricePerPassengerView: HSTextView
    private val iconView: ImageView

    init {
        id = View.generateViewId()
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundColor(Color.WHITE)
        priceView = HSTextView(context, R.style.CaptionRegular, 13f, textColor = R.color.gray800)
        priceView.id = View.generateViewId()
        passengersView = HSTextView(context, R.style.CaptionRegular, 14f, textColor = R.color.gray900)
        passengersView.id = View.generateViewId()
        pricePerPassengerView = HSTextView(context, R.style.CaptionRegular, 12f, textColor = R.color.gray600)
        pricePerPassengerView.id = View.generateViewId()
        iconView = ImageView(context)
        iconView.id = View.generateViewId()
        iconView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        // The tint is applied once here and never changed, so any drawable set later through
        // setIconDrawableRes is shown in gray600.
        iconView.setColorFilter(context.getColorInt(R.color.gray600))
        addView(iconView, LayoutParams(28.dpToPixels(), 28.dpToPixels()))
        addView(passengersView, LayoutParams(0, LayoutParams.WRAP_CONTENT))
        addView(pricePerPassengerView, LayoutParams(0, LayoutParams.WRAP_CONTENT))
        addView(priceView, LayoutParams(0, LayoutParams.WRAP_CONTENT))
        // The blocks build on each other through clone and applyTo, so their order matters and the
        // children must already be added before the first clone.
        ConstraintSet().apply {
            clone(this@PassengerPriceView)
            connect(iconView.id, ConstraintSet.RIGHT, id, ConstraintSet.RIGHT, 16.dpToPixels())
            connect(iconView.id, ConstraintSet.TOP, id, ConstraintSet.TOP, 8.dpToPixels())
            connect(iconView.id, ConstraintSet.BOTTOM, id, ConstraintSet.BOTTOM, 8.dpToPixels())
            applyTo(this@PassengerPriceView)
        }
        ConstraintSet().apply {
            clone(this@PassengerPriceView)
            // The passenger text ends 16dp left of the icon, at the same 60dp from the right edge
            // as the row's icon column.
            connect(passengersView.id, ConstraintSet.RIGHT, iconView.id, ConstraintSet.LEFT, 16.dpToPixels())
            connect(passengersView.id, ConstraintSet.TOP, id, ConstraintSet.TOP, 0)
            applyTo(this@PassengerPriceView)
        }
        ConstraintSet().apply {
            clone(this@PassengerPriceView)
            // The price is tied to both top and bottom of the parent with zero margins, so it is
            // vertically centered on the left edge.
            connect(priceView.id, ConstraintSet.LEFT, id, ConstraintSet.LEFT, 16.dpToPixels())
            connect(priceView.id, ConstraintSet.TOP, id, ConstraintSet.TOP, 0)
            connect(priceView.id, ConstraintSet.BOTTOM, id, ConstraintSet.BOTTOM, 0)
            applyTo(this@PassengerPriceView)
        }
        ConstraintSet().apply {
            clone(this@PassengerPriceView)
            connect(
                pricePerPassengerView.id,
                ConstraintSet.RIGHT,
                passengersView.id,
                ConstraintSet.RIGHT,
                0
            )
            // With both sides anchored and a 0 width, this line stretches from 16dp off the left
            // edge to the passenger text's right edge.
            connect(pricePerPassengerView.id, ConstraintSet.LEFT, id, ConstraintSet.LEFT, 16.dpToPixels())
            connect(
                pricePerPassengerView.id,
                ConstraintSet.TOP,
                passengersView.id,
                ConstraintSet.BOTTOM,
                0
            )
            connect(pricePerPassengerView.id, ConstraintSet.BOTTOM, id, ConstraintSet.BOTTOM, 0)
            applyTo(this@PassengerPriceView)
        }

        // The spread chain replaces the vertical links of the two texts and spaces them evenly
        // between the parent's top and bottom.
        ConstraintSet().apply {
            clone(this@PassengerPriceView)
            createVerticalChain(
                ConstraintSet.PARENT_ID, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM,
                intArrayOf(passengersView.id, pricePerPassengerView.id), null, ConstraintSet.CHAIN_SPREAD
            )
            applyTo(this@PassengerPriceView)
        }
    }

    /**
     * Price is a CharSequence so the caller can pass styled text; the other two are plain strings,
     * and all three are set as given.
     */
    fun setData(passengers: String, pricePerPassenger: String, price: CharSequence) {
        passengersView.text = passengers
        pricePerPassengerView.text = pricePerPassenger
        priceView.text = price
    }

    fun setIconDrawableRes(@DrawableRes iconRes: Int) {
        iconView.setImageDrawable(context.getCompatDrawable(iconRes))
    }
}
