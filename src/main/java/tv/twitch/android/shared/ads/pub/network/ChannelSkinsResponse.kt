/*
 * Models the outcomes of a channel skin lookup: none available, an update carrying only the skin,
 * or a query result that also carries its render context.
 */
package tv.twitch.android.shared.ads.pub.network

import tv.twitch.android.models.ads.sponsored.ChannelSkin
import tv.twitch.android.models.ads.sponsored.ChannelSkinRenderContext

sealed class ChannelSkinsResponse {
    object ChannelSkinUnavailable : ChannelSkinsResponse()

    data class PubSubUpdate(
        val channelSkin: ChannelSkin
    ) : ChannelSkinsResponse()

    data class QueryResult(
        val channelSkin: ChannelSkin,
        val renderContext: ChannelSkinRenderContext
    ) : ChannelSkinsResponse()
}
