package app.util

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

@ColorInt
fun Context.getColorFromAttr(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    // The color is read before recycle() because a recycled TypedArray must not be read. If the
    // attribute has no color, 0 (fully transparent) comes back.
    val typedArray = obtainStyledAttributes(typedValue.data, intArrayOf(attr))
    val color = typedArray.getColor(0, 0)
    typedArray.recycle()
    return color
}

@DrawableRes
fun Context.getResourceId(@AttrRes attr: Int): Int {
    val attrs = TypedValue()
    // Passing true follows references, so the final resource id is returned rather than another
    // attribute.
    theme.resolveAttribute(attr, attrs, true)
    return attrs.resourceId
}

/**
 * Maps both Arabic-Indic and Extended Arabic-Indic digits to ASCII and leaves every other
 * character as it is, so "۱۲٣ab" becomes "123ab". Only digits are mapped; separators are not.
 */
fun String.toEnglishNumber(): String = this
    .replace("٠", "0") // ARABIC-INDIC DIGIT ZERO // U+0660
    .replace("١", "1") // ARABIC-INDIC DIGIT ONE // U+0661
    .replace("٢", "2") // ARABIC-INDIC DIGIT TWO // U+0662
    .replace("٣", "3") // ARABIC-INDIC DIGIT THREE // U+0663
    .replace("٤", "4") // ARABIC-INDIC DIGIT FOUR // U+0664
    .replace("٥", "5") // ARABIC-INDIC DIGIT FIVE // U+0665
    .replace("٦", "6") // ARABIC-INDIC DIGIT SIX // U+0666
    .replace("٧", "7") // ARABIC-INDIC DIGIT SEVEN // U+0667
    .replace("٨", "8") // ARABIC-INDIC DIGIT EIGHT // U+0668
    .replace("٩", "9") // ARABIC-INDIC DIGIT NINE // U+0669
    .replace("۰", "0") // EXTENDED ARABIC-INDIC DIGIT ZERO // U+06F0
    .replace("۱", "1") // EXTENDED ARABIC-INDIC DIGIT ONE // U+06F1
    .replace("۲", "2") // EXTENDED ARABIC-INDIC DIGIT TWO // U+06F2
    .replace("۳", "3") // EXTENDED ARABIC-INDIC DIGIT THREE // U+06F3
    .replace("۴", "4") // EXTENDED ARABIC-INDIC DIGIT FOUR // U+06F4
    .replace("۵", "5") // EXTENDED ARABIC-INDIC DIGIT FIVE // U+06F5
    .replace("۶", "6") // EXTENDED ARABIC-INDIC DIGIT SIX //  U+06F6
    .replace("۷", "7") // EXTENDED ARABIC-INDIC DIGIT SEVEN // U+06F7
    .replace("۸", "8") // EXTENDED ARABIC-INDIC DIGIT EIGHT // U+06F8
    .replace("۹", "9") // EXTENDED ARABIC-INDIC DIGIT NINE // U+06F9

/** Maps ASCII digits to Extended Arabic-Indic (Persian) digits, the reverse of toEnglishNumber. */
fun String.enToFaNumber(): String = map { if (it in '0'..'9') '\u06F0' + (it - '0') else it }.joinToString("")

object AttrUtils {
    @JvmStatic fun toEnglishNumber(text: String): String = text.toEnglishNumber()
    @JvmStatic fun enToFaNumber(text: String): String = text.enToFaNumber()
    @JvmStatic fun getColorFromAttr(context: Context, @AttrRes attr: Int): Int = context.getColorFromAttr(attr)
}
