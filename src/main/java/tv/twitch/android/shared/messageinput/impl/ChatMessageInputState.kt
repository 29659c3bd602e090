/*
 * Bundles everything the chat message input presenter tracks into one immutable value; as a data
 * class, it changes only by copy, and equality compares every field.
 */
package tv.twitch.android.shared.messageinput.impl

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.chat.ChannelState
import tv.twitch.android.models.chat.ChatWidthExperience
import tv.twitch.android.shared.messageinput.impl.core.MessageInputState
import tv.twitch.android.shared.messageinput.pub.PrimaryButtonAction
import tv.twitch.android.shared.messageinput.pub.SendChatMessageInputMode

/**
 * Only channel and sendChatMessageInputMode may be null; every other field must always be
 * supplied.
 */
data class ChatMessageInputState(
    val channel: ChannelInfo?,
    val channelState: ChannelState,
    val sendChatMessageInputMode: SendChatMessageInputMode?,
    val isVisible: Boolean,
    val messageInputState: MessageInputState,
    val forceMessageInputDisabled: Boolean,
    val forceSendMessageDisabled: Boolean,
    val chatExperience: ChatWidthExperience,
    val isBitsSelectorVisible: Boolean,
    val primaryButtonAction: PrimaryButtonAction,
    val isChatTrayVisible: Boolean,
    val isBannedFromChat: Boolean,
    val showNewCheerIcon: Boolean
) : PresenterState
