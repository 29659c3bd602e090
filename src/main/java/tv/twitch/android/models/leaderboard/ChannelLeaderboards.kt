/*
 * Holds a channel's optional bits and gift-sub leaderboards and finds one by id or type.
 */
package tv.twitch.android.models.leaderboard

data class ChannelLeaderboards(
    val bitsLeaderboard: ChannelLeaderboard?,
    val subGiftsLeaderboard: ChannelLeaderboard?
) {
    fun getLeaderboardById(leaderboardId: String): ChannelLeaderboard? {
        // A missing board's id is null and never matches; if both ids are equal, the bits board is
        // returned.
        return when (leaderboardId) {
            bitsLeaderboard?.id -> bitsLeaderboard
            subGiftsLeaderboard?.id -> subGiftsLeaderboard
            else -> null
        }
    }

    fun getLeaderboardByType(type: LeaderboardType): ChannelLeaderboard? {
        return when (type) {
            LeaderboardType.CHEER -> bitsLeaderboard
            LeaderboardType.SUB_GIFT -> subGiftsLeaderboard
        }
    }
}
