package tv.twitch.android.feature.theatre.refactor

import tv.twitch.android.shared.theatre.data.pub.model.TheatreViewState

/**
 * Tells whether chat is visible for a theatre state: in portrait or in column chat mode.
 */
internal object ChatVisibilityForState : (TheatreViewState) -> Boolean {
    /**
     * Portrait alone is enough to show chat; otherwise the chat view model must be in column mode.
     */
    override fun invoke(state: TheatreViewState) =
        state.isPortrait ||
            state.chatViewModel.isColumnChatMode()
}
