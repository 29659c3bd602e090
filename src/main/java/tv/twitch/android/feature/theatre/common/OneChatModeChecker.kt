/*
 * Yields true only when the view is not portrait and the chat view model reports one-chat mode;
 * portrait always gives false.
 */
package tv.twitch.android.feature.theatre.common

import tv.twitch.android.shared.theatre.data.pub.model.TheatreViewState

internal object OneChatModeChecker : (TheatreViewState) -> Boolean {
    override fun invoke(viewState: TheatreViewState): Boolean {
        return !viewState.isPortrait && viewState.chatViewModel.isOneChatMode()
    }
}
