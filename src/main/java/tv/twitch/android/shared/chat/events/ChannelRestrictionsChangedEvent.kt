/*
 * Models chat-restriction changes for a channel as a closed set of event types. Each event carries
 * the channel id and a ChatChannelRestrictions value. Consumers can switch exhaustively on the
 * sealed base with a when expression and read channelId and restrictions from the base type
 * without casting.
 */
package tv.twitch.android.shared.chat.events

import tv.twitch.chat.library.model.ChatChannelRestrictions

/**
 * Both properties are open, so every subclass redeclares them in its own constructor. That puts
 * them in each data class's generated equals, hashCode, copy and toString.
 */
sealed class ChannelRestrictionsChangedEvent(open val channelId: Int, open val restrictions: ChatChannelRestrictions) {
    /**
     * Thirteen subclasses follow: this one plus six On/Off pairs. Events of different subclasses
     * never compare equal, even with identical channelId and restrictions.
     */
    data class ChatRestrictionInitEvent(override val channelId: Int, override val restrictions: ChatChannelRestrictions) : ChannelRestrictionsChangedEvent(channelId, restrictions)
    data class EmoteOnlyOnEvent(override val channelId: Int, override val restrictions: ChatChannelRestrictions) : ChannelRestrictionsChangedEvent(channelId, restrictions)
    data class EmoteOnlyOffEvent(override val channelId: Int, override val restrictions: ChatChannelRestrictions) : ChannelRestrictionsChangedEvent(channelId, restrictions)
    data class FollowersOnlyOnEvent(override val channelId: Int, override val restrictions: ChatChannelRestrictions) : ChannelRestrictionsChangedEvent(channelId, restrictions)
    data class FollowersOnlyOffEvent(override val channelId: Int, override val restrictions: ChatChannelRestrictions) : ChannelRestrictionsChangedEvent(channelId, restrictions)
    data class SubscriberOnlyOnEvent(override val channelId: Int, override val restrictions: ChatChannelRestrictions) : ChannelRestrictionsChangedEvent(channelId, restrictions)
    data class SubscriberOnlyOffEvent(override val channelId: Int, override val restrictions: ChatChannelRestrictions) : ChannelRestrictionsChangedEvent(channelId, restrictions)
    data class VerifiedOnlyOnEvent(override val channelId: Int, override val restrictions: ChatChannelRestrictions) : ChannelRestrictionsChangedEvent(channelId, restrictions)
    data class VerifiedOnlyOffEvent(override val channelId: Int, override val restrictions: ChatChannelRestrictions) : ChannelRestrictionsChangedEvent(channelId, restrictions)
    /**
     * On and Off events share one signature, so which mode changed is told only by the subclass
     * type, not by any field.
     */
    data class SlowModeOnEvent(override val channelId: Int, override val restrictions: ChatChannelRestrictions) : ChannelRestrictionsChangedEvent(channelId, restrictions)
    data class SlowModeOffEvent(override val channelId: Int, override val restrictions: ChatChannelRestrictions) : ChannelRestrictionsChangedEvent(channelId, restrictions)
    data class R9KModeOnEvent(override val channelId: Int, override val restrictions: ChatChannelRestrictions) : ChannelRestrictionsChangedEvent(channelId, restrictions)
    data class R9KModeOffEvent(override val channelId: Int, override val restrictions: ChatChannelRestrictions) : ChannelRestrictionsChangedEvent(channelId, restrictions)
}
