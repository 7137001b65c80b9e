/*
 * A tab layout that paints itself a flat background of the theme's colorPrimary at construction;
 * @JvmOverloads provides the constructors that XML inflation needs.
 */
package ir.mimelin.android.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import com.yalantis.ucrop.R
import app.util.AttrUtils.getColorFromAttr

class CustomTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : TabLayout(context, attrs, defStyleAttr) {
    init {
        applyPrimaryBackground()
    }

    private fun applyPrimaryBackground() {
        // The attribute id comes from the imported uCrop R class and is resolved against this
        // view's theme.
        val primaryColor = getColorFromAttr(context, R.attr.colorPrimary)
        background = ColorDrawable(primaryColor)
    }


}
