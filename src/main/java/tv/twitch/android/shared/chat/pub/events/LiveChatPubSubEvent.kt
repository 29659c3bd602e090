/*
 * Sealed chat pub-sub event hierarchy whose only variant, Shoutout, may hold a null target creator
 * color.
 */
package tv.twitch.android.shared.chat.pub.events

import tv.twitch.android.models.chat.ILiveChatPubSubEvent

sealed class LiveChatPubSubEvent : ILiveChatPubSubEvent {
    data class Shoutout(val targetCreatorColorHex: String?, val targetDisplayName: String, val liveChannelId: Int, val startedAtTimeSec: Long) : LiveChatPubSubEvent()
}
