// Stand-in for Anko 0.10 Sdk27PropertiesKt (org.jetbrains.anko, not served): the view property setters the app uses.
@file:JvmName("Sdk27PropertiesKt")
package org.jetbrains.anko

import android.view.View
import android.widget.TextView
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Reading these throws only at run time here; Anko marks these getters as compile errors.
 */
var View.backgroundColor: Int
    get() = AnkoInternals.noGetter()
    set(v) = setBackgroundColor(v)

var View.backgroundResource: Int
    get() = AnkoInternals.noGetter()
    set(v) = setBackgroundResource(v)

var TextView.textColor: Int
    get() = AnkoInternals.noGetter()
    set(v) = setTextColor(v)

var TextView.hintResource: Int
    get() = AnkoInternals.noGetter()
    set(v) = setHint(v)

var TextView.hintTextColor: Int
    get() = AnkoInternals.noGetter()
    set(v) = setHintTextColor(v)
