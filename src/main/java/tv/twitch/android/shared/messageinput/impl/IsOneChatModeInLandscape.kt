/*
 * True only in landscape when the chat view model reports one chat mode; portrait always yields
 * false.
 */
package tv.twitch.android.shared.messageinput.impl

import tv.twitch.android.shared.theatre.data.pub.model.TheatreViewState

internal object IsOneChatModeInLandscape : (TheatreViewState) -> Boolean {
    override fun invoke(theatreViewState: TheatreViewState): Boolean =
        !theatreViewState.isPortrait &&
            theatreViewState.chatViewModel.isOneChatMode()
}
