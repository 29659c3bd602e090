/*
 * Adapts channel connection state callbacks into a function object that passes each state
 * unchanged to the presenter.
 */
package tv.twitch.android.shared.messageinput.impl

import tv.twitch.android.models.chat.ChannelState

internal class ChatConnectionStateHandler(
    private val presenter: ChatMessageInputViewPresenter,
) : (ChannelState) -> Unit {
    override fun invoke(channelState: ChannelState) {
        presenter.onChatConnectionStateChanged(channelState)
    }
}
