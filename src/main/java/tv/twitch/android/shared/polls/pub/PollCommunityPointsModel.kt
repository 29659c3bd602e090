/*
 * Channel points state for a poll; by default points are disabled with a zero balance.
 */
package tv.twitch.android.shared.polls.pub

data class PollCommunityPointsModel(
    val enabled: Boolean = false,
    val pointsName: String? = null,
    val userChannelPointsBalance: Int = 0,
    val imageURL: String? = null
)
