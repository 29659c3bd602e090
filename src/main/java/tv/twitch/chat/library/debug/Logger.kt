package tv.twitch.chat.library.debug

/** ChatClientInternal Logger used for writing chat client errors, debug logs, etc. */
interface Logger {

    fun d(message: String)
    fun i(message: String)
    fun w(message: String)
    fun e(message: String)

    /**
     * Discards every message; usable wherever a Logger is required but no output is wanted.
     */
    object NoOp : Logger {

        override fun d(message: String) {}
        override fun i(message: String) {}
        override fun w(message: String) {}
        override fun e(message: String) {}
    }
}
