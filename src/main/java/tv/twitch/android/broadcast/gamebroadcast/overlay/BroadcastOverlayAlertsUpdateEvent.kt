/*
 * Inputs that BroadcastOverlayAlertsUpdater.updateState folds into alert state: a new broadcast
 * snapshot, which refreshes the mute, scene, network and error fields, or an expand toggle.
 */
package tv.twitch.android.broadcast.gamebroadcast.overlay

import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastState
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent

sealed class BroadcastOverlayAlertsUpdateEvent : StateUpdateEvent {

    data class BroadcastStateUpdated(val broadcastState: GameBroadcastState) :
        BroadcastOverlayAlertsUpdateEvent()

    data class ExpandStateUpdated(val isExpanded: Boolean) : BroadcastOverlayAlertsUpdateEvent()
}
