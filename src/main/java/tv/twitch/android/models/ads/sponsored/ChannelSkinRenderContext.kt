/*
 * Groups the viewer's ad-free status with the channel ID and avatar URL for skin rendering.
 */
package tv.twitch.android.models.ads.sponsored

data class ChannelSkinRenderContext(
    val hasTurbo: Boolean,
    val hasAdFreeSubscription: Boolean,
    val creatorAvatarUrl: String,
    val channelID: String,
)
