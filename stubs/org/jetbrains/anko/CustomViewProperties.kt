// Stand-in for Anko 0.10 CustomViewPropertiesKt (org.jetbrains.anko, not served): the view property setters the app uses.
@file:JvmName("CustomViewPropertiesKt")
package org.jetbrains.anko

import android.view.View
import androidx.core.content.ContextCompat
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Looks the color up with ContextCompat.getColor and the context's theme, where Anko calls
 * Resources.getColor.
 */
var View.backgroundColorResource: Int
    get() = AnkoInternals.noGetter()
    set(colorId) = setBackgroundColor(ContextCompat.getColor(context, colorId))

var View.topPadding: Int
    get() = paddingTop
    set(value) = setPadding(paddingLeft, value, paddingRight, paddingBottom)

var View.bottomPadding: Int
    get() = paddingBottom
    set(value) = setPadding(paddingLeft, paddingTop, paddingRight, value)

var View.horizontalPadding: Int
    get() = AnkoInternals.noGetter()
    set(value) = setPadding(value, paddingTop, value, paddingBottom)

var View.verticalPadding: Int
    get() = AnkoInternals.noGetter()
    set(value) = setPadding(paddingLeft, value, paddingRight, value)
