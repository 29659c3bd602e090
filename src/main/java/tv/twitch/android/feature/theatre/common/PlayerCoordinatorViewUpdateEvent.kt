/*
 * State update events for the player coordinator view, each holding one flag for chat expansion,
 * chat visibility, or keyboard or bits UI visibility.
 */
package tv.twitch.android.feature.theatre.common

import tv.twitch.android.core.mvp.presenter.StateUpdateEvent

sealed class PlayerCoordinatorViewUpdateEvent : StateUpdateEvent {
    data class ExpandedChatUpdate(val isExpanded: Boolean) : PlayerCoordinatorViewUpdateEvent()
    data class ChatVisibilityUpdated(val isVisible: Boolean) : PlayerCoordinatorViewUpdateEvent()
    data class KeyboardOrBitsUiUpdate(val isVisible: Boolean) : PlayerCoordinatorViewUpdateEvent()
}
