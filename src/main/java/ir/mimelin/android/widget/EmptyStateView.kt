/*
 * A card showing an empty-state logo and description. Both values come from XML attributes at
 * construction and can be changed later through setters. The layout is inflated once in initView,
 * so the setters only update the existing views.
 */
package ir.mimelin.android.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import kotlinx.android.synthetic.main.layout_empty_state.view.*
import app.util.ResourceUtils
import ir.mimelin.android.R

@Suppress("unused")
class EmptyStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    CardView(context, attrs, defStyleAttr) {

    @DrawableRes
    private var logo: Int = 0
    private var description = ""


    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmptyStateView, defStyleAttr, 0)
        // Index 1 of the styleable is the description, falling back to empty text, and index 0 is
        // the logo, falling back to 0.
        description = typedArray.getString(1) ?: ""
        logo = typedArray.getResourceId(0, 0)
        typedArray.recycle()
        initView()
    }

    /**
     * Init empty state view layout
     */
    private fun initView() {
        inflate(context, R.layout.layout_empty_state, this)
        background = null
        tvDescription.text = (description)
        ivLogo.setImageDrawable(ResourceUtils.getCompatDrawable(context, logo))
        // The logo is tinted white here, and this filter stays in place until setLogo is given a
        // tint.
        ivLogo?.setColorFilter(Color.WHITE)
    }

    /**
     * Set description of empty state view
     *
     * @param description Description of EmptyStateView
     */
    fun setDescription(description: String) {
        this.description = description
        tvDescription.text = this.description
    }

    /**
     * Set icon of empty state view
     *
     * @param logo Logo drawable id
     */
    fun setLogo(@DrawableRes logo: Int, @ColorRes tint: Int = -1) {
        this.logo = logo
        ivLogo.setImageDrawable(ResourceUtils.getCompatDrawable(context, this.logo))
        // The default of -1 leaves the current color filter as it is; any other value is taken as
        // a color resource and applied as the tint.
        if (tint != -1)
            ivLogo.setColorFilter(ResourceUtils.getCompatColor(context, tint))
    }

}
