/*
 * Builds the authentication screen in code. A vertical layout holds a CustomToolbar tinted with
 * the theme's colorPrimary, above a FrameLayout that fills the rest of the screen. Both views are
 * created in init, so they exist as soon as the constructor returns and AuthActivity can reach
 * mToolbar right after setContentView.
 */
package ir.mimelin.android.ui.auth

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.LinearLayout

import ir.mimelin.android.R

import ir.mimelin.android.widget.CustomToolbar
import ir.mimelin.android.widget.VerticalLinearLayout

import kotlin.jvm.JvmOverloads

class AuthView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VerticalLinearLayout(context, attrs, defStyleAttr) {

    lateinit var mToolbar: CustomToolbar
    lateinit var mContainer: FrameLayout

    init {
        setupViews()
    }


    private fun setupViews() = context.run {
        mToolbar = CustomToolbar(context)


        // get primary color
        val typedValue = TypedValue()
        val a = context.obtainStyledAttributes(
            typedValue.data,
            intArrayOf(R.attr.colorPrimary)
        )
        // Falls back to 0, a fully transparent colour, if the attribute does not resolve.
        // Recycling afterwards returns the TypedArray to the framework.
        val color = a.getColor(0, 0)
        a.recycle()

        mToolbar.setBackgroundColor(color)
        mToolbar.elevation = 0F

        mContainer = FrameLayout(context)
        mContainer.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        // AuthActivity loads its fragments into R.id.container, so this id must stay the same.
        mContainer.id = R.id.container

        addView(mToolbar)
        addView(mContainer)
    }
}
