/*
 * Pairs an internal chat presenter event with the chat view, so both travel downstream as one
 * value.
 */
package tv.twitch.android.feature.theatre.live

import tv.twitch.android.shared.chat.ChatViewDelegate

internal object EventToViewPairMapper : (LiveChatPresenter.InternalEvent, ChatViewDelegate) -> Pair<LiveChatPresenter.InternalEvent, ChatViewDelegate> {
    override fun invoke(event: LiveChatPresenter.InternalEvent, view: ChatViewDelegate) = event to view
}
