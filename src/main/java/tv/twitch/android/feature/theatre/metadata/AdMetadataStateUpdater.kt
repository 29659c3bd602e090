/*
 * Reduces UpdateEvents to the presenter's State. Ad events need a known channel, hiding keeps the
 * channel, and channel updates keep the current variant.
 */
package tv.twitch.android.feature.theatre.metadata

import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.feature.theatre.metadata.AdMetadataPresenter.State
import tv.twitch.android.feature.theatre.metadata.AdMetadataPresenter.UpdateEvent
import tv.twitch.android.util.NullableUtils

class AdMetadataStateUpdater(initialState: State.Inactive) : StateUpdater<State, UpdateEvent>(initialState) {
    override fun processStateUpdate(currentState: State, updateEvent: UpdateEvent): State =
        when (updateEvent) {
            is UpdateEvent.AdPlaying -> NullableUtils.ifNotNull(currentState.channelModel, updateEvent.adMetadataFormat) { channelModel, adDisplayFormat ->
                State.AdActive(channelModel, updateEvent.isPlayerMinimized, adDisplayFormat)
            } ?: currentState
            is UpdateEvent.AdHidden -> State.Inactive(currentState.channelModel)
            is UpdateEvent.ChannelUpdated -> currentState.copyState(updateEvent.channel)
        }
}
