/*
 * Wraps a log argument so the caller picks between its raw value and a masked value.
 */
package tv.twitch.android.util

sealed class LogArg {
    abstract val safeArg: String
    abstract val unsafeArg: String

    /**
     * Both accessors return the raw text, and a null arg renders as "null".
     */
    data class Safe(private val arg: String?) : LogArg() {
        override val safeArg: String
            get() = arg.toString()
        override val unsafeArg: String
            get() = safeArg
    }

    /**
     * The value is masked as "***" unless unsafeArg is read.
     */
    data class Unsafe(private val arg: String?) : LogArg() {
        override val safeArg: String
            get() = "***"
        override val unsafeArg: String
            get() = arg.toString()
    }
}
