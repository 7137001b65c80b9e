/*
 * Sends messages to Timber at debug level, passing args as format arguments. init does nothing,
 * and the three top-level functions forward a message with no arguments.
 */
package app.util

object Logger {

    @JvmStatic
    fun init() {
        // Nothing to set up.
    }

    @JvmStatic
    fun log(
        message: String,
        vararg args: Any?
    ) {
        timber.log.Timber.d(message, *args)
    }
}

fun logger(message: String) = Logger.log(message)

fun logd(message: String) = Logger.log(message)

fun log(message: String) = Logger.log(message)
