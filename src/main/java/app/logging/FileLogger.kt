/*
 * Lazily creates one shared logger and offers a static write shortcut that forwards to it. The
 * instance's write ignores its input, so nothing is recorded. The companion builds the log
 * directory path under external storage.
 */
package app.logging

import android.os.Environment
import java.io.File

class FileLogger {

    val code = 12356

    // Writing to the log file is disabled; calls are accepted and ignored.
    fun write(data: String?, writeTime: Boolean) {
    }


    companion object {
        private var instance: FileLogger? = null
        val logFileName = "logs.txt"
        val storageDir = Environment.getExternalStorageDirectory().toString() + File.separator + "7030/"
        val logsDir = storageDir + "Logs"

        @JvmStatic
        fun getInstance(): FileLogger {
            // Double-checked locking: the outer check skips the lock once the logger exists, and
            // the inner check keeps two threads that both saw null from creating two loggers.
            if (instance == null) {
                synchronized(FileLogger::class.java) {
                    if (instance == null) {
                        instance = FileLogger()
                    }
                }
            }
            return instance!!
        }

        fun write(data: String, writeTime: Boolean) {
            val logger: FileLogger = getInstance()
            logger.write(data, writeTime)
        }
    }

}
