/*
 * Tracking context for the emote picker. Every variant carries a location, and the Chat variant
 * also carries the channel and whether the user is a subscriber.
 */
package tv.twitch.android.shared.messageinput.pub

import tv.twitch.android.models.channel.ChannelInfo

sealed class EmotePickerTrackingInfo(open val location: EmotePickerLocation) {
    data class Chat(override val location: EmotePickerLocation, val channel: ChannelInfo, val isSubscriber: Boolean) : EmotePickerTrackingInfo(location)
    data class DefaultProperties(override val location: EmotePickerLocation) : EmotePickerTrackingInfo(location)
}
