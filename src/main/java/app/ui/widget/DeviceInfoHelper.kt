/*
 * Reads the maker and model from Build and reports them through Callback synchronously, on the
 * caller's thread, before execute returns; with only builds a new helper.
 */
package app.ui.widget

import android.content.Context
import android.os.Build

/**
 * Works out the device's maker and name as the system reports them, for the support chat.
 */
class DeviceInfoHelper private constructor() {

    data class DeviceInfo(val manufacturer: String, val name: String)

    interface Callback {
        /** Exactly one of info and error is null. */
        fun onFinished(info: DeviceInfo?, error: Exception?)
    }

    fun execute(callback: Callback) {
        val info = try {
            // Only the maker's first letter is upper-cased, so "abc" gives "Abc"; an empty maker
            // stays empty.
            DeviceInfo(Build.MANUFACTURER.replaceFirstChar { it.uppercase() }, Build.MODEL)
        } catch (e: Exception) {
            callback.onFinished(null, e)
            return
        }
        callback.onFinished(info, null)
    }

    companion object {
        /** The context is the caller's; nothing is kept from it. */
        @Suppress("UNUSED_PARAMETER")
        fun with(context: Context) = DeviceInfoHelper()
    }
}
