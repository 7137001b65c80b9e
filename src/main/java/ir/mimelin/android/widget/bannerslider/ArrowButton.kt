/*
 * Builds on HSButton with the outlined Material style. The init places the arrow icon after the
 * text, and setTextColor keeps the icon tint in step with the text.
 */
package ir.mimelin.android.widget.bannerslider

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.StringRes
import com.google.android.material.button.MaterialButton
import ir.mimelin.android.R
import ir.mimelin.android.widget.HSButton

/**
 * An outlined button that opens a choice: its text is followed by a drop-down arrow drawn in the
 * text colour.
 */
class ArrowButton(context: Context, @StringRes textRes: Int) :
    HSButton(context, R.attr.materialButtonOutlinedStyle, textRes) {

    init {
        setIconResource(R.drawable.ic_arrow_drop_down_black_24dp)
        iconGravity = MaterialButton.ICON_GRAVITY_END
    }

    override fun setTextColor(color: Int) {
        super.setTextColor(color)
        // Every later text colour change also retints the arrow with a single-colour
        // ColorStateList, so the arrow has that colour in every state.
        iconTint = ColorStateList.valueOf(color)
    }
}
