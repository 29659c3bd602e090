/*
 * Sends analytics events for pinned chat pills: interactions under two event names and impressions
 * for pinned cheers. A random session id is made once per tracker instance and is sent only with
 * impression events, so impressions from one instance share it.
 */
package tv.twitch.android.shared.chat.paidpinnedchat

import tv.twitch.android.core.analytics.AnalyticsTracker
import java.util.UUID
import javax.inject.Inject

class PaidPinnedChatTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker
) {
    /**
     * The value string is what is sent under the "action" key.
     */
    enum class PillInteractionAction(val value: String) {
        EXPAND("expand"),
        OPEN_MENU_OPTIONS("open_menu_options")
    }

    /**
     * position is sent as "rank" and messageId as "msg_id".
     */
    data class PillInteractionData(
        val channelId: String,
        val position: Int,
        val messageId: String
    )

    /**
     * scrollable may be null; it is sent through toString, so null becomes the text "null".
     */
    data class PillImpressionData(
        val channelId: String,
        val numOfPillsInQueue: Int,
        val scrollable: Boolean?
    )

    /**
     * Fixed for the tracker's lifetime; a new instance gets a new id.
     */
    private var sessionId: String

    init {
        sessionId = UUID.randomUUID().toString()
    }

    /**
     * Uses the same keys as the pinned cheers interaction event, differing only in event name.
     */
    fun trackHypeChatPillInteraction(action: PillInteractionAction, data: PillInteractionData) {
        analyticsTracker.trackEvent(
            "hypechat_pills_interaction",
            hashMapOf(
                "action" to action.value,
                "rank" to data.position,
                "msg_id" to data.messageId,
                "channel_id" to data.channelId
            )
        )
    }

    /**
     * Unlike the interaction events, this one carries the session id and no message or rank.
     */
    fun trackPinnedCheersPillImpression(data: PillImpressionData) {
        analyticsTracker.trackEvent(
            "pinned_cheers_pills_impression",
            hashMapOf(
                "session_id" to sessionId,
                "channel_id" to data.channelId,
                "num_of_pills_in_queue" to data.numOfPillsInQueue,
                "scrollable" to data.scrollable.toString()
            )
        )
    }

    /**
     * Same payload shape as the hype chat interaction, under the pinned cheers event name.
     */
    fun trackPinnedCheersPillInteraction(action: PillInteractionAction, data: PillInteractionData) {
        analyticsTracker.trackEvent(
            "pinned_cheers_pills_interaction",
            hashMapOf(
                "action" to action.value,
                "rank" to data.position,
                "msg_id" to data.messageId,
                "channel_id" to data.channelId
            )
        )
    }

    companion object
}
