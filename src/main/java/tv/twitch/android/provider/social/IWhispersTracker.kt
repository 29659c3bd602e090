/*
 * Analytics hooks for whispers: page views, timed history loads and message sends, read and send
 * events, conversation moderation, and unverified-whisperer cases.
 */
package tv.twitch.android.provider.social

interface IWhispersTracker {
    fun trackPageView()
    /**
     * Start and end calls come in pairs for the same thread id, bracketing a history load or a
     * message send.
     */
    fun startWhisperHistoryLoad(threadId: String)
    fun endWhisperHistoryLoad(threadId: String)
    fun startWhisperMessageSent(threadId: String)
    fun endWhisperMessageSent(threadId: String)
    fun chatWhisperRead(
        senderId: Int,
        threadId: String,
        recipientId: String,
        isAnon: Boolean,
        channelId: String,
        chatMessageId: String
    )

    fun whisperConversationCreate(
        senderId: String,
        recipientId: String,
        whisperMessageId: Int
    )

    fun whisper(
        senderId: String,
        recipientId: String,
        isNewConversation: Boolean,
        pageSection: String
    )

    fun whispersConversationMod(senderId: String, selectedMenuItem: String)
    fun unverifiedWhispererFromChat()
    fun unverifiedWhispererFromWhispers()
}
