/*
 * Sends chat-warning and timeout analytics events for a channel through the injected
 * AnalyticsTracker. Displays are logged under the viewed event with an impression_type, and user
 * actions under the used event with an action_type. Every payload carries the channel login and
 * id. No state is held, so the methods may be called in any order.
 */
package tv.twitch.android.shared.moderation.strikestatus.tracking

import java.util.Date
import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.shared.moderation.strikestatus.models.Channel

class ModStrikeDialogFragmentTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker
) {
    fun trackWarningDisplayed(channel: Channel, triggeredTimestamp: Date?) {
        // impression_type is chat_warning when no trigger timestamp is given and
        // chat_warning_timer whenever one is, so any non-null Date yields the timer variant.
        analyticsTracker.trackEvent(VIEWED_CHATBOX_INTERACTION, mapOf(
            "channel" to channel.login,
            "channel_id" to channel.id,
            "impression_type" to if (triggeredTimestamp == null) "chat_warning" else "chat_warning_timer"
        ))
    }

    fun trackWarningAcknowledged(channel: Channel) {
        analyticsTracker.trackEvent(USED_CHATBOX_INTERACTION, mapOf(
            "channel" to channel.login,
            "channel_id" to channel.id,
            "action_type" to "chat_warning_accept",
        ))
    }

    fun trackWarningReported(channel: Channel) {
        analyticsTracker.trackEvent(USED_CHATBOX_INTERACTION, mapOf(
            "channel" to channel.login,
            "channel_id" to channel.id,
            "action_type" to "chat_warning_report",
        ))
    }

    fun trackTimeoutDisplayed(channel: Channel) {
        analyticsTracker.trackEvent(VIEWED_CHATBOX_INTERACTION, mapOf(
            "channel" to channel.login,
            "channel_id" to channel.id,
            "impression_type" to "timeout"
        ))
    }

    companion object {
        private const val VIEWED_CHATBOX_INTERACTION = "viewed_chatbox_interaction"
        private const val USED_CHATBOX_INTERACTION = "used_chatbox_interaction"
    }
}
