/*
 * Changes private internals of the Material TextInputLayout through Java reflection. The file sits
 * in the library's own package so the package-private IndicatorViewController type can be named.
 * Both functions look fields up by their private names and catch every exception, so a renamed
 * field leaves the layout unchanged apart from a printed stack trace.
 */
package com.google.android.material.textfield

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.google.android.material.internal.CollapsingTextHelper

// Makes the helper/error caption area span the full width by reaching into the layout's private fields.
fun TextInputLayout.setHelperTextRTL() {
    try {
        val indicatorViewControllerField = TextInputLayout::class.java.getDeclaredField("indicatorViewController")
        indicatorViewControllerField.isAccessible = true;
        // If this cast yields null, reading captionArea from null throws, and the catch block
        // reports it.
        val indicatorViewController = indicatorViewControllerField.get(this) as? IndicatorViewController

        val captionAreaField = IndicatorViewController::class.java.getDeclaredField("captionArea")
        captionAreaField.isAccessible = true;
        val captionArea = captionAreaField.get(indicatorViewController) as? FrameLayout

        // The null-safe call skips the assignment when the field held no FrameLayout.
        captionArea?.layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

// Sets the hint gravities on the layout's private CollapsingTextHelper via reflection.
fun TextInputLayout.setTitleGravities(collapsedGravity: Int, expandedGravity: Int) {
    try {
        val collapsingTextHelperField = TextInputLayout::class.java.getDeclaredField("collapsingTextHelper")
        collapsingTextHelperField.isAccessible = true;
        val collapsingTextHelper = collapsingTextHelperField.get(this) as? CollapsingTextHelper

        val expandedGravityField = CollapsingTextHelper::class.java.getDeclaredField("expandedTextGravity")
        expandedGravityField.isAccessible = true;
        val collapsedGravityField = CollapsingTextHelper::class.java.getDeclaredField("collapsedTextGravity")
        collapsedGravityField.isAccessible = true;

        // The expandedGravity argument goes to the expanded field, even though the function lists
        // collapsedGravity first.
        expandedGravityField.set(collapsingTextHelper, expandedGravity)
        collapsedGravityField.set(collapsingTextHelper, collapsedGravity)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
