/*
 * Holds the three visibility flags of the player coordinator view as presenter state.
 */
package tv.twitch.android.shared.player.models

import tv.twitch.android.core.mvp.presenter.PresenterState

data class PlayerCoordinatorViewState(val isKeyboardOrBitsUiVisible: Boolean,
                                      val isChatVisible: Boolean,
                                      val isChatExpanded: Boolean) : PresenterState {

    companion object {
        /**
         * The starting state, with the keyboard or Bits UI, chat and expanded chat all off.
         */
        val DEFAULT = PlayerCoordinatorViewState(false, false, false)
    }
}
