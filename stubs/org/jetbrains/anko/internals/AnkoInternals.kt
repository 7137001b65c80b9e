// Stand-in for Anko 0.10 (org.jetbrains.anko, not served by any registry): AnkoInternals, intent creation.
package org.jetbrains.anko.internals

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

object AnkoInternals {
    const val NO_GETTER: String = "Property does not have a getter"

    /**
     * Throws IllegalStateException here, where Anko throws its own AnkoException with this
     * message.
     */
    fun noGetter(): Nothing = throw IllegalStateException(NO_GETTER)

    @JvmStatic
    fun <T> createIntent(ctx: Context, clazz: Class<out T>, params: Array<out Pair<String, Any?>>): Intent {
        val intent = Intent(ctx, clazz)
        // A value of any other type throws IllegalArgumentException here, where Anko throws
        // AnkoException.
        for ((key, value) in params) when (value) {
            null -> intent.putExtra(key, null as Serializable?)
            is Int -> intent.putExtra(key, value)
            is Long -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            is Double -> intent.putExtra(key, value)
            is CharSequence -> intent.putExtra(key, value)
            is Bundle -> intent.putExtra(key, value)
            is Parcelable -> intent.putExtra(key, value)
            is Serializable -> intent.putExtra(key, value)
            else -> throw IllegalArgumentException("Intent extra $key has wrong type ${value.javaClass.name}")
        }
        return intent
    }
}
