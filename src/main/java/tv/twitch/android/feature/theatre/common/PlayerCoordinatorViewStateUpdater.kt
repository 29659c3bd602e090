/*
 * Folds view update events into a player coordinator view state, starting from the default state.
 * Each event kind copies the current state with exactly one flag replaced and leaves the others as
 * they were.
 */
package tv.twitch.android.feature.theatre.common

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.shared.player.models.PlayerCoordinatorViewState

class PlayerCoordinatorViewStateUpdater @Inject constructor() : StateUpdater<PlayerCoordinatorViewState, PlayerCoordinatorViewUpdateEvent>(
    PlayerCoordinatorViewState.DEFAULT
) {
    override fun processStateUpdate(currentState: PlayerCoordinatorViewState, updateEvent: PlayerCoordinatorViewUpdateEvent): PlayerCoordinatorViewState {
        // The when has no else branch, so adding an event subclass will not compile until it is
        // handled here. For example, ChatVisibilityUpdated(false) on an expanded-chat state gives
        // a state that is still expanded but hidden.
        return when (updateEvent) {
            is PlayerCoordinatorViewUpdateEvent.ExpandedChatUpdate -> {
                currentState.copy(isChatExpanded = updateEvent.isExpanded)
            }
            is PlayerCoordinatorViewUpdateEvent.ChatVisibilityUpdated -> {
                currentState.copy(isChatVisible = updateEvent.isVisible)
            }
            is PlayerCoordinatorViewUpdateEvent.KeyboardOrBitsUiUpdate -> {
                currentState.copy(isKeyboardOrBitsUiVisible = updateEvent.isVisible)
            }
        }
    }
}
