/*
 * Sends analytics for the chat filter dialog. Impression and interaction events share one property
 * builder that records the message id, the original message part, the channel name and id, and
 * which of four filter categories fired. The injected message id, channel and tracking info are
 * fixed for the tracker's lifetime, so both events carry the same values.
 */
package tv.twitch.android.shared.chat.chatfilters

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.chat.pub.model.messages.CensoredMessageTrackingInfo

class FilteredMessageDialogTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val channelInfo: ChannelInfo,
    @Named("messageId") private val messageId: String,
    private val trackingInfo: CensoredMessageTrackingInfo
) {
    companion object {}

    /**
     * The event argument is the analytics event name, and the property map is rebuilt on every
     * call.
     */
    private fun chatFilteredMessageEvent(event: String) {
        val properties = mutableMapOf<String, Any>()
        properties["msg_id"] = messageId
        properties["word"] = trackingInfo.originalMessagePart
        properties["channel"] = channelInfo.name
        properties["channel_id"] = channelInfo.id
        properties["identity_language_detected"] = trackingInfo.chatFiltersTriggered.identityLanguageDetected
        properties["explicit_language_detected"] = trackingInfo.chatFiltersTriggered.sexuallyExplicitLanguageDetected
        properties["aggressive_language_detected"] = trackingInfo.chatFiltersTriggered.aggressiveLanguageDetected
        properties["profane_language_detected"] = trackingInfo.chatFiltersTriggered.profanityDetected

        analyticsTracker.trackEvent(event, properties)
    }

    fun chatFilteredMessageImpression() {
        chatFilteredMessageEvent("chat_filtered_message_impression")
    }

    fun chatFilteredMessageInteraction() {
        chatFilteredMessageEvent("chat_filtered_message_interaction")
    }
}
