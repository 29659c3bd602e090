/*
 * Holds one claim's id, points earned beside base points, applied multipliers, and its channel.
 */
package tv.twitch.android.models.communitypoints

import tv.twitch.android.models.channel.ChannelInfo

data class ActiveClaimModel(
        val id: String,
        val pointsEarned: Int,
        val basePoints: Int,
        val multipliers: List<PointGainMultiplier>,
        val channelInfo: ChannelInfo
)
