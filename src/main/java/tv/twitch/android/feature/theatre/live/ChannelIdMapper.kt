/*
 * Extracts a channel's nullable integer id, for use as a mapping function.
 */
package tv.twitch.android.feature.theatre.live

import tv.twitch.android.models.channel.ChannelModel

internal object ChannelIdMapper : (ChannelModel) -> Int? {
    override fun invoke(channel: ChannelModel) = channel.id
}
