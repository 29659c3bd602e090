/*
 * Reports whisper analytics through three trackers: one-off events through the analytics tracker,
 * a page view through the page-view tracker, and timed spans through the latency tracker. Event
 * payloads combine values from the caller with the signed-in user's id, username or turbo flag,
 * read from the account manager at call time. Latency spans are keyed by strings built from fixed
 * tags plus a thread or message id. Each start call must therefore be paired with the matching end
 * call using the same id, or the keys will not match. End calls report under the fixed history or
 * sent tag, not the per-id key.
 */
package tv.twitch.android.feature.social

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.provider.social.IWhispersTracker
import tv.twitch.android.shared.analytics.LatencyTracker
import tv.twitch.android.shared.analytics.PageViewTracker

class WhispersTracker @Inject constructor(
    private val accountManager: TwitchAccountManager,
    private val analyticsTracker: AnalyticsTracker,
    private val latencyTracker: LatencyTracker,
    private val pageViewTracker: PageViewTracker
) : IWhispersTracker {
    /**
     * Tags are joined without separators when latency keys are built.
     */
    companion object {
        private const val WHISPER_PAGE_VIEW_TAG = "whisper"

        private const val WHISPER_HISTORY_LATENCY_TAG = "whisper_history"
        private const val WHISPER_HISTORY_FOR_WHISPER_THREAD_TAG = "for_whisper_thread"

        private const val WHISPER_MESSAGE_SENT_TAG = "whisper_sent"
        private const val WHISPER_MESSAGE_SENT_TAG_FOR_WHISPER_MESSAGE = "for_whisper_message"
    }

    /**
     * For thread id "42", the key is "whisper_historyfor_whisper_thread42"; start and end must
     * receive the same id.
     */
    fun getWhisperHistoryTrackingKey(threadId: String): String {
        return WHISPER_HISTORY_LATENCY_TAG + WHISPER_HISTORY_FOR_WHISPER_THREAD_TAG + threadId
    }

    /**
     * For message id "m1", the key is "whisper_sentfor_whisper_messagem1".
     */
    fun getWhisperMessageSentTrackingKey(messageId: String): String {
        return WHISPER_MESSAGE_SENT_TAG + WHISPER_MESSAGE_SENT_TAG_FOR_WHISPER_MESSAGE + messageId
    }

    /**
     * Shares its event name with unverifiedWhispererFromWhispers; only the ui_context value tells
     * the two apart.
     */
    override fun unverifiedWhispererFromChat() {
        analyticsTracker.trackEvent(
            "whisper_client_verify_email_prompt",
            mapOf(
                Pair("user_id", accountManager.getUserId()),
                Pair(
                    "ui_context",
                    "chat_input"
                )
            )
        )
    }

    override fun unverifiedWhispererFromWhispers() {
        analyticsTracker.trackEvent(
                "whisper_client_verify_email_prompt",
                mapOf(
                        Pair("user_id", accountManager.getUserId()),
                        Pair(
                                "ui_context",
                                "whisper_product"
                        )
                )
        )
    }

    override fun chatWhisperRead(
        senderId: Int,
        senderLogin: String,
        conversationId: String,
        senderTempPermitted: Boolean,
        messageId: String,
        readMode: String
    ) {
        // Recipient fields come from the signed-in account, while sender fields and read mode come
        // from the caller.
        analyticsTracker.trackEvent(
            "chat_whisper_read",
            mapOf(
                Pair("recipient_id", accountManager.getUserId()),
                Pair("recipient_login", accountManager.getUsername()),
                Pair("sender_id", senderId),
                Pair("sender_login", senderLogin),
                Pair("conversation_id", conversationId),
                Pair("message_id", messageId),
                Pair("sender_temp_permitted", senderTempPermitted),
                Pair("read_mode", readMode)
            )
        )
    }

    override fun whisper(to: String, from: String, isWhisper: Boolean, conversationId: String) {
        // The event name depends on isWhisper: true records "whisper" and false records
        // "whisper_received". room_type is always "conversations".
        analyticsTracker.trackEvent(
            if (isWhisper) "whisper" else "whisper_received",
            mapOf(
                Pair("to", to),
                Pair("from", from),
                Pair("conversation_id", conversationId),
                Pair("is_turbo", accountManager.hasTurbo),
                Pair("room_type", "conversations")
            )
        )
    }

    override fun whisperConversationCreate(
        threadId: String,
        source: String,
        searchResultRank: Int
    ) {
        // linkedMapOf keeps insertion order, so conversation_id and source come first and the
        // optional rank comes last.
        val params = linkedMapOf<String, Any>(
            Pair("conversation_id", threadId),
            Pair("source", source)
        )
        // A rank of 0 or below counts as absent and its key is omitted; for example, rank 3 is
        // sent but 0 is not.
        if (searchResultRank > 0) {
            params["search_result_rank"] = searchResultRank
        }

        analyticsTracker.trackEvent("chat_convo_create", params)
    }

    override fun whispersConversationMod(conversationId: String, action: String) {
        val params = linkedMapOf<String, Any>(
            Pair("conversation_id", conversationId),
            Pair("action", action)
        )

        analyticsTracker.trackEvent("chat_convo_mod", params)
    }

    override fun trackPageView() {
        pageViewTracker.pageView(WHISPER_PAGE_VIEW_TAG)
    }

    override fun startWhisperHistoryLoad(threadId: String) {
        latencyTracker.startTracking(getWhisperHistoryTrackingKey(threadId))
    }

    override fun endWhisperHistoryLoad(threadId: String) {
        // Stops the span that startWhisperHistoryLoad began for the same thread and reports it
        // under the shared whisper_history name.
        latencyTracker.stopTracking(getWhisperHistoryTrackingKey(threadId), latencyEventName = WHISPER_HISTORY_LATENCY_TAG)
    }

    override fun startWhisperMessageSent(messageId: String) {
        latencyTracker.startTracking(getWhisperMessageSentTrackingKey(messageId))
    }

    override fun endWhisperMessageSent(messageId: String) {
        // Stops the span that startWhisperMessageSent began for the same message and reports it
        // under the shared whisper_sent name.
        latencyTracker.stopTracking(getWhisperMessageSentTrackingKey(messageId), latencyEventName = WHISPER_MESSAGE_SENT_TAG)
    }
}
