/*
 * Sets the closed list of events that drive message input state updates. Objects are plain
 * requests or signals that carry no data. Data classes carry the new value that has changed, such
 * as the channel, the ban status, the width experience or a whole new MessageInputState. Because
 * the class is sealed, a `when` over these events can cover every case with no else branch.
 */
package tv.twitch.android.shared.messageinput.impl

import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.chat.ChannelState
import tv.twitch.android.models.chat.ChatWidthExperience
import tv.twitch.android.shared.messageinput.impl.core.MessageInputState
import tv.twitch.android.shared.messageinput.pub.SendChatMessageInputMode

/**
 * State update events for the message input.
 */
internal sealed class StateUpdateEvents : StateUpdateEvent {
    object HideMessageInputRequested : StateUpdateEvents()

    object ResetToDefaultStateRequested : StateUpdateEvents()

    object EditMessageRequested : StateUpdateEvents()

    object TrackChatSettingsOpenRequested : StateUpdateEvents()

    /**
     * One flag switches both typing and sending on or off together.
     */
    data class SetMessageInputAndSendEnabledRequested(val isEnabled: Boolean) : StateUpdateEvents()

    object ShowCancelMessageActionRequested : StateUpdateEvents()

    object DispatchEnteredTextRequested : StateUpdateEvents()

    data class ChatTrayVisibilityChanged(val isShowing: Boolean) : StateUpdateEvents()

    data class ChatExperienceChanged(val chatExperience: ChatWidthExperience) : StateUpdateEvents()

    data class MessageInputStateChanged(val state: MessageInputState) : StateUpdateEvents()

    /**
     * The mode is nullable, so this event can also carry no input mode at all.
     */
    data class SendChatMessageInputModeUpdated(val input: SendChatMessageInputMode?) : StateUpdateEvents()

    /**
     * True when the user is banned from this channel's chat.
     */
    data class UserBannedStatusChanged(val isBannedFromChat: Boolean) : StateUpdateEvents()

    data class ChannelInfoChanged(val channel: ChannelInfo) : StateUpdateEvents()

    data class BitsAvailabilityChanged(val isBitsAvailable: Boolean) : StateUpdateEvents()

    data class ChannelStateChanged(val channelState: ChannelState) : StateUpdateEvents()

    object CommunityPointsOnboardingRequested : StateUpdateEvents()

    object QnaSessionEnded : StateUpdateEvents()
}
