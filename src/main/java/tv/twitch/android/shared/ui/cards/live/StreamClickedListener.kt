/*
 * Callback contract for taps on a stream card, its channel avatar or one of its tags. Each call
 * carries the stream's tracking info and the card's position in its section.
 */
package tv.twitch.android.shared.ui.cards.live

import android.view.View
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.tags.Tag

interface StreamClickedListener {
    fun onStreamClicked(
        streamTrackingInfo: StreamAndTrackingInfoProvider,
        sectionPosition: Int,
        thumbnailContainer: View,
        tags: List<Tag>,
    )
    fun onChannelAvatarClicked(
        streamTrackingInfo: StreamAndTrackingInfoProvider,
        channelInfo: ChannelModel?,
        sectionPosition: Int,
    )
    fun onTagClicked(streamTrackingInfo: StreamAndTrackingInfoProvider, tag: Tag, sectionPosition: Int)
}
