package tv.twitch.chat.library.internal

/**
 * A sliding-window rate limit that is checked before each chat message is sent.
 */
interface ChatMessagePacer {
    /**
     * Executes a check on the chat message rate limiting to determine if a message is allowed to
     * be sent.
     */
    suspend fun trackMessage(): Boolean
}
