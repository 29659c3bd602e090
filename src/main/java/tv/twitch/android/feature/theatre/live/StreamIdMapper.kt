/*
 * Extracts a stream's nullable Long id, for use as a mapping function.
 */
package tv.twitch.android.feature.theatre.live

import tv.twitch.android.models.streams.StreamModel

internal object StreamIdMapper : (StreamModel) -> Long? {
    override fun invoke(stream: StreamModel) = stream.id
}
