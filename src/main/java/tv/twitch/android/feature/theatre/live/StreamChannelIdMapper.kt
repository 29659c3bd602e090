/*
 * Extracts a stream's nullable channel id, for use as a mapping function.
 */
package tv.twitch.android.feature.theatre.live

import tv.twitch.android.models.streams.StreamModel

internal object StreamChannelIdMapper : (StreamModel) -> Int? {
    override fun invoke(stream: StreamModel) = stream.channelId
}
