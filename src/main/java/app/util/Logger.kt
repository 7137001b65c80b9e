package app.util

/**
 * Single logging entry point.
 */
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
        // Message and format args are passed through unchanged.
        n.a.b_2.a(message, *args)
    }
}
