/*
 * Builds the property map for an emote picker long-press analytics event from the tracking
 * metadata and the account manager's user id, then hands it to the analytics tracker as
 * emote_picker_long_interact.
 */
package tv.twitch.android.shared.emotes.emotepicker

import javax.inject.Inject

import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.user.TwitchAccountManager

class EmotePickerTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val accountManager: TwitchAccountManager
) {

    fun trackLongClickEvent(emotePickerTrackingMetadata: EmotePickerTrackingMetadata) {

        val properties = HashMap<String, Any?>()
        properties["channel_id"] = emotePickerTrackingMetadata.chatChannelId
        properties["user_id"] = accountManager.getUserId().toString()

        with(emotePickerTrackingMetadata) {
            // Example: chatChannelId 5 with emoteOwnerId 5 gives current_channel, while a null
            // chatChannelId or an owner of 7 gives other_subbed_channel.
            properties["context"] =
                if (chatChannelId == null || chatChannelId != emoteOwnerId) {
                    "other_subbed_channel"
                } else "current_channel"
        }
        properties["emote_id"] = emotePickerTrackingMetadata.emoteId

        // A null set id leaves the key out of the map instead of storing null.
        emotePickerTrackingMetadata.emoteSetId?.let {
            properties["emoticon_set_id"] = it
        }
        properties["generated_by"] = emotePickerTrackingMetadata.emotePickerSource.sourceString

        analyticsTracker.trackEvent("emote_picker_long_interact", properties)
    }

    companion object
}
