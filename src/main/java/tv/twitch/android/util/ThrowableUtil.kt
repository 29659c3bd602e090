/*
 * Renders a throwable's stack trace as text by printing it into an in-memory writer. It can also
 * rethrow a throwable wrapped with a message, but only when the debug build config is enabled.
 */
package tv.twitch.android.util

import java.io.PrintWriter
import java.io.StringWriter
import tv.twitch.android.core.buildconfig.BuildConfigUtil

class ThrowableUtil private constructor() {
    companion object {
        @JvmStatic
        fun getStackTraceAsString(throwable: Throwable): String {
            val stringWriter = StringWriter()
            val printWriter = PrintWriter(stringWriter)
            throwable.printStackTrace(printWriter)
            // Flushing before close and toString ensures buffered output has reached the
            // StringWriter.
            printWriter.flush()
            printWriter.close()
            return stringWriter.toString()
        }

        @JvmStatic
        fun throwInDebug(throwable: Throwable, message: String) {
            if (BuildConfigUtil.isDebugConfigEnabled()) {
                throw RuntimeException(message, throwable)
            }
        }
    }
}
