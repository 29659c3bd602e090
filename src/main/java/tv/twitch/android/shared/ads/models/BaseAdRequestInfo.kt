/*
 * Bundles a tracking snapshot, channel and player type with a mutable token that starts out null.
 */
package tv.twitch.android.shared.ads.models

import tv.twitch.android.models.channel.ChannelModel

data class BaseAdRequestInfo(
    val playerAdTrackingSnapshot: IPlayerAdTrackingSnapshot,
    var radsToken: String? = null,
    val channel: ChannelModel,
    val audioOnlyMode: Boolean = false,
    val adPlayerType: AdPlayerType
)
