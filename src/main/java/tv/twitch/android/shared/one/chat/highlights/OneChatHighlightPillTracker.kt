/*
 * Builds and sends one analytics event for each click or impression on a chat highlight pill.
 * track combines the action, the current chat mode, the pill's tracking string and the player size
 * with the caller's tracking data. It then hands that map to AnalyticsTracker under a single fixed
 * event name.
 */
package tv.twitch.android.shared.one.chat.highlights

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.shared.community.highlights.CommunityHighlightTrackingData
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadataProvider
import tv.twitch.android.shared.player.trackers.PlayerSizeProvider

class OneChatHighlightPillTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val chatModeMetadataProvider: ChatModeMetadataProvider,
    private val playerSizeProvider: PlayerSizeProvider
) {
    fun track(
        event: OneChatHighlightPillTrackingEventType,
        highlightType: OneChatHighlightPillType,
        trackingData: Map<CommunityHighlightTrackingData, Any?>
    ) {
        // A missing chat mode is sent as the string "null", while a missing player size or a null
        // pill tracking string stays a real null value.
        val metadata = mutableMapOf<String, Any?>(
            "action" to event.trackingString,
            "chat_mode" to (chatModeMetadataProvider.chatModeMetadata?.trackingString ?: "null"),
            "highlight_event_type" to highlightType.trackingString,
            "player_size_mode" to playerSizeProvider.getPlayerSize()?.trackingString
        )

        // Caller data is merged last, so any key whose trackingString equals one of the four base
        // keys replaces it. If two caller keys share a trackingString, mapKeys keeps only the
        // later entry.
        metadata += trackingData.mapKeys { it.key.trackingString }

        analyticsTracker.trackEvent(ONE_CHAT_HIGHLIGHT_PILL_EVENT, metadata)
    }

    enum class OneChatHighlightPillTrackingEventType(val trackingString: String) {
        CLICK("click"),
        IMPRESSION("impression");
    }

    companion object {
        private const val ONE_CHAT_HIGHLIGHT_PILL_EVENT = "one_chat_highlight_pill_actions"
    }
}
