package tv.twitch.android.shared.chat

/**
 * Each constant carries the string reported for tracking, read through trackingString().
 */
enum class ChatVisibilityStatus(private val mTrackingString: String) {
    /**
     * Chat is currently visible
     */
    VISIBLE("visible"),

    /**
     * Chat hasn't been loaded yet
     */
    NOT_LOADED("not_loaded"),

    /**
     * Chat is hidden fully
     */
    COLLAPSED("collapsed"),

    /**
     * One chat expanded state
     */
    ONE_CHAT_EXPANDED("one_chat_expanded"),

    /**
     * One chat compact state
     */
    ONE_CHAT_COMPACT("one_chat_compact");

    fun trackingString() = mTrackingString

    interface ChatVisibilityProvider {
        /**
         * A null return means the provider has no status to report.
         */
        fun getChatVisibilityStatus(): ChatVisibilityStatus?
    }
}
