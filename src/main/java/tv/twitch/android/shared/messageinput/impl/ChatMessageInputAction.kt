/*
 * Actions the chat message input presenter can emit; each data subclass carries only what its
 * handler needs, such as the typed text or the channel.
 */
package tv.twitch.android.shared.messageinput.impl

import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.models.channel.ChannelInfo

sealed class ChatMessageInputAction : PresenterAction {
    data class DispatchEnteredText(val input: String) : ChatMessageInputAction()
    data class ShowCommunityPointsOnboarding(val channel: ChannelInfo) : ChatMessageInputAction()
    data class TrackChatSettingsOpen(val channel: ChannelInfo) : ChatMessageInputAction()
    object ShowQnaSessionEndedTray : ChatMessageInputAction()
    /**
     * Sets input, bits picker and send button state together in one action, as three independent
     * flags.
     */
    data class ConfigureMessageInput(
        val isMessageInputEnabled: Boolean,
        val isBitsPickerVisible: Boolean,
        val isSendButtonEnabled: Boolean
    ) : ChatMessageInputAction()
}
