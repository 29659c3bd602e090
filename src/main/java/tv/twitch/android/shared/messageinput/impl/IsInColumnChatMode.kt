/*
 * Treats portrait as column chat whatever the chat view model says; landscape defers to its column
 * mode check.
 */
package tv.twitch.android.shared.messageinput.impl

import tv.twitch.android.shared.theatre.data.pub.model.TheatreViewState

internal object IsInColumnChatMode : (TheatreViewState) -> Boolean {
    override fun invoke(viewState: TheatreViewState): Boolean = viewState.isPortrait ||
        viewState.chatViewModel.isColumnChatMode()
}
