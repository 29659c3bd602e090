/*
 * Turns share panel update events into the presenter's next state. A bind always replaces the
 * state with a new Initialized one built from the event. Share-type and player-time events only
 * copy one field into an existing Initialized state. While the state is Uninitialized, those two
 * events leave it unchanged.
 */
package tv.twitch.android.shared.share.panel

import tv.twitch.android.core.mvp.presenter.StateUpdater

internal class SharePanelVodStateUpdater(
    initialState: SharePanelVodPresenter.State
) : StateUpdater<SharePanelVodPresenter.State, SharePanelVodPresenter.UpdateEvent>(initialState) {
    override fun processStateUpdate(
        currentState: SharePanelVodPresenter.State,
        updateEvent: SharePanelVodPresenter.UpdateEvent
    ): SharePanelVodPresenter.State {
        // For example, PlayerTimeUpdated(5000) leaves Uninitialized as it is. After
        // SharePanelBound with position 0, the same event gives Initialized with
        // playerCurrentPosInMs 5000 and every other field kept.
        return when (updateEvent) {
            is SharePanelVodPresenter.UpdateEvent.ShareTypeByTimeChanged -> {
                when (currentState) {
                    is SharePanelVodPresenter.State.Initialized -> {
                        currentState.copy(shareVodByTime = updateEvent.newShareVodByTime)
                    }
                    else -> currentState
                }
            }
            is SharePanelVodPresenter.UpdateEvent.PlayerTimeUpdated -> {
                when (currentState) {
                    is SharePanelVodPresenter.State.Initialized -> {
                        currentState.copy(playerCurrentPosInMs = updateEvent.positionInMs)
                    }
                    else -> currentState
                }
            }
            is SharePanelVodPresenter.UpdateEvent.SharePanelBound -> {
                // Rebinding throws away the previous position and share choice and takes both
                // values from the event.
                SharePanelVodPresenter.State.Initialized(
                    vodModel = updateEvent.vodModel,
                    channelModel = updateEvent.channelModel,
                    playerCurrentPosInMs = updateEvent.playerCurrentPosInMs,
                    shareVodByTime = updateEvent.shareVodByTime
                )
            }
        }
    }

}
