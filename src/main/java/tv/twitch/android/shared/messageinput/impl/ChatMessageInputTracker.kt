/*
 * Sends analytics events for the emote picker and for accepted chat suggestions through the
 * injected AnalyticsTracker. Both emote events start from the same properties, built by
 * addCommonProperties. Suggestion events skip that helper and carry only their context and
 * selection.
 */
package tv.twitch.android.shared.messageinput.impl

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.shared.messageinput.pub.EmotePickerTrackingInfo

class ChatMessageInputTracker @Inject constructor(private val analyticsTracker: AnalyticsTracker) {
    /**
     * Fills the caller's map in place. Only Chat info adds the partner, channel, subscriber and
     * channel_id fields. Location is written after the when, so every variant, DefaultProperties
     * included, gets it.
     */
    private fun addCommonProperties(properties: MutableMap<String, Any>, trackingInfo: EmotePickerTrackingInfo) {
        when (trackingInfo) {
            is EmotePickerTrackingInfo.Chat -> {
                properties["partner"] = trackingInfo.channel.isPartner
                properties["channel"] = trackingInfo.channel.name
                properties["subscriber"] = trackingInfo.isSubscriber
                properties["channel_id"] = trackingInfo.channel.id
            }
            is EmotePickerTrackingInfo.DefaultProperties -> {}
        }
        properties["location"] = trackingInfo.location.trackingString
    }

    fun chatEmoteOpen(trackingInfo: EmotePickerTrackingInfo) {
        // linkedMapOf keeps insertion order, so the common properties come before any
        // event-specific ones.
        val properties = linkedMapOf<String, Any>()
        addCommonProperties(properties, trackingInfo)
        analyticsTracker.trackEvent("chat_emote_open", properties)
    }

    fun chatEmoteClick(trackingInfo: EmotePickerTrackingInfo, emoteText: String, isRecentlyUsedCategory: Boolean) {
        val properties = linkedMapOf<String, Any>()
        addCommonProperties(properties, trackingInfo)
        // Added after the common properties, so an emote key set there would be overwritten.
        properties["emote"] = emoteText
        properties["recently_used"] = isRecentlyUsedCategory
        analyticsTracker.trackEvent("chat_emote_click", properties)
    }

    fun chatCompletedSuggestion(context: String, selection: String) {
        val properties = linkedMapOf<String, Any>()
        properties["context"] = context
        properties["selection"] = selection
        analyticsTracker.trackEvent("chat-completed-suggestion", properties)
    }
}
