/*
 * Pairs each incoming StreamModel with the single PlayerPresenterState given at construction, with
 * the state first and the stream second.
 */
package tv.twitch.android.feature.theatre.refactor

import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.shared.player.models.PlayerPresenterState

internal class StreamPlayerInitialStateMapper(private val state: PlayerPresenterState) :
    Function1<StreamModel, Pair<PlayerPresenterState, StreamModel>> {
    override fun invoke(streamModel: StreamModel) = state.to(streamModel)
}
