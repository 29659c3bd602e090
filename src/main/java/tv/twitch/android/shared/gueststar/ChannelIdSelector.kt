/*
 * Maps a stream model to its channel id, which may be null.
 */
package tv.twitch.android.shared.gueststar

import tv.twitch.android.models.streams.StreamModel

private object ChannelIdSelector : (StreamModel) -> Int? {
    override operator fun invoke(model: StreamModel) = model.channelId
}
