/*
 * Possible stream player states: initial, loaded with a stream model, or failed with its error.
 */
package tv.twitch.android.shared.player

import tv.twitch.android.models.streams.StreamModel

sealed class StreamPlayerState {

    class Loaded(val streamModel: StreamModel) : StreamPlayerState()

    class Error(val error: Throwable) : StreamPlayerState()

    object Init : StreamPlayerState()
}
