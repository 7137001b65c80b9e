/*
 * Applies its constructor arguments once, in init. A non-zero typeface id is checked by resource
 * type: a style id goes through setTextAppearance, and anything else is loaded as a font. Size and
 * colour are set afterwards, which is how they override the style's values.
 */
package ir.mimelin.android.widget

import android.content.Context
import android.util.TypedValue
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat

/**
 * TextView set up in code. typeface is a font resource or a text appearance style; fontSize is in
 * sp. The size and colour given here win over the ones of a style.
 */
open class HSTextView(
    context: Context,
    typeface: Int,
    fontSize: Float,
    @ColorRes textColor: Int
) : AppCompatTextView(context) {

    init {
        // With 0 both branches are skipped and the default typeface stays.
        if (typeface != 0) {
            // Throws if the id does not name a resource at all.
            if (resources.getResourceTypeName(typeface) == "style") {
                TextViewCompat.setTextAppearance(this, typeface)
            } else {
                this.typeface = ResourcesCompat.getFont(context, typeface)
            }
        }
        setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
        setTextColor(ContextCompat.getColor(context, textColor))
    }
}
