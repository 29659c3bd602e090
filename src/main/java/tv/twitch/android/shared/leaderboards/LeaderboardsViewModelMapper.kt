/*
 * Turns one of a channel's leaderboards into row view models. It looks up the frame for the
 * requested type. Each ranking then gets its rank, display name, a badge chosen by score, a score
 * formatted by the injected NumberFormat, and a flag that marks the logged-in user.
 */
package tv.twitch.android.shared.leaderboards

import java.text.NumberFormat
import javax.inject.Inject
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.leaderboard.ChannelLeaderboards
import tv.twitch.android.models.leaderboard.LeaderboardType
import tv.twitch.android.models.leaderboard.badge.LeaderboardBadgeSet
import tv.twitch.android.shared.leaderboards.model.LeaderboardRankingViewModel

class LeaderboardsViewModelMapper @Inject constructor(private val accountManager: TwitchAccountManager,
                                                      private val numberFormat: NumberFormat) {

    fun channelLeaderboardsToViewModels(
        type: LeaderboardType,
        leaderboard: ChannelLeaderboards?,
        leaderboardBadgeSet: LeaderboardBadgeSet
    ) : List<LeaderboardRankingViewModel> {
        // A null leaderboard, or a type it has no frame for, gives an empty list rather than null.
        if (leaderboard == null) return listOf()
        val leaderboardFrame = leaderboard.getLeaderboardByType(type) ?: return listOf()
        // The user id is compared as a string against ranking user ids. For example, userId 42
        // becomes "42" and matches only a ranking whose user id is "42".
        val loggedInUserId = accountManager.userId.toString()

        return leaderboardFrame.ranking.toMutableList().map { leaderboardRanking ->
            LeaderboardRankingViewModel(
                leaderboardRanking.user.id,
                leaderboardRanking.rank,
                leaderboardRanking.user.displayName,
                getBadgeForTypeAndAmount(leaderboardBadgeSet, type, leaderboardRanking.score),
                numberFormat.format(leaderboardRanking.score),
                isCurrentUser = leaderboardRanking.user.id == loggedInUserId)
        }
    }

    private fun getBadgeForTypeAndAmount(
        leaderboardBadgeSet: LeaderboardBadgeSet,
        type: LeaderboardType,
        amount: Int
    ) : String? {
        // Gift-sub rankings are checked against the gift-sub badge lookup and cheer rankings
        // against the bits lookup. A null result is passed into the view model as it is.
        return when (type) {
            LeaderboardType.SUB_GIFT -> leaderboardBadgeSet.getGiftSubBadgeForAmount(amount)
            LeaderboardType.CHEER -> leaderboardBadgeSet.getBitsBadgeForAmount(amount)
        }
    }
}
