/*
 * Converts channel leaderboard query results into app leaderboard models.
 * parseChannelLeaderboardSettings reads the user's leaderboard settings and maps its two GraphQL
 * enums through the convert overloads. parseChannelLeaderboards builds the bits and sub-gift
 * leaderboards through parseLeaderboard, which turns each item into a rank with
 * parseLeaderboardRank. The parser holds no fields, so its methods can be called in any order.
 * Missing settings or an UNKNOWN__ enum value throw IllegalStateException, while missing
 * leaderboards come back as null.
 */
package tv.twitch.android.api.parsers

import javax.inject.Inject

import tv.twitch.android.models.leaderboard.ChannelLeaderboard
import tv.twitch.android.models.leaderboard.ChannelLeaderboardRank
import tv.twitch.android.models.leaderboard.ChannelLeaderboardSettings
import tv.twitch.android.models.leaderboard.ChannelLeaderboardUser
import tv.twitch.android.models.leaderboard.ChannelLeaderboards
import tv.twitch.android.models.leaderboard.LeaderboardTimePeriod
import tv.twitch.android.models.leaderboard.LeaderboardType
import tv.twitch.gql.ChannelLeaderboardsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LeaderboardFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LeaderboardItemFragment
import tv.twitch.gql.type.LeaderboardTimePeriodType

class LeaderboardParser @Inject constructor() {

    /**
     * The UNKNOWN__ value throws IllegalStateException, and that exception propagates out of
     * parseChannelLeaderboardSettings, so no partial settings object is built.
     */
    private fun convert(type: tv.twitch.gql.type.LeaderboardType) = when (type) {
        tv.twitch.gql.type.LeaderboardType.CHEER -> LeaderboardType.CHEER
        tv.twitch.gql.type.LeaderboardType.SUBGIFT -> LeaderboardType.SUB_GIFT
        tv.twitch.gql.type.LeaderboardType.UNKNOWN__ -> throw IllegalStateException("Invalid leaderboard type")
    }

    /**
     * A null fragment gives null, so an absent leaderboard set is kept apart from an empty
     * leaderboard.
     */
    private fun parseLeaderboard(leaderboardFragment: LeaderboardFragment?): ChannelLeaderboard? {
        return if (leaderboardFragment != null) {
            val id = leaderboardFragment.id
            // Edges with a null node are dropped, and so are items whose user is null, while the
            // remaining edges keep their order. For example, three edges where one has a null node
            // and one has a null user give a single rank.
            val leaderboardRanks = leaderboardFragment.items.edges
                    .mapNotNull { it.node }
                    .mapNotNull { parseLeaderboardRank(it.leaderboardItemFragment) }
            ChannelLeaderboard(id, leaderboardRanks)
        } else {
            null
        }
    }

    /**
     * Returns null when the item has no user, which lets the caller's mapNotNull skip it. Rank and
     * score are copied as given and are not recomputed.
     */
    private fun parseLeaderboardRank(leaderboardRankFragment: LeaderboardItemFragment): ChannelLeaderboardRank? {
        return leaderboardRankFragment.user?.let { user ->
            ChannelLeaderboardRank(
                    leaderboardRankFragment.rank,
                    leaderboardRankFragment.score,
                    ChannelLeaderboardUser(
                            user.id,
                            user.displayName))
        }
    }

    /**
     * Throws when user, settings or the leaderboard settings is null. It also throws when either
     * the default leaderboard or the time period is UNKNOWN__.
     */
    fun parseChannelLeaderboardSettings(response: ChannelLeaderboardsQuery.Data): ChannelLeaderboardSettings {
        return response.user?.settings?.leaderboard?.let {
            ChannelLeaderboardSettings(
                    convert(it.defaultLeaderboard),
                    it.isCheerEnabled,
                    it.isSubGiftEnabled,
                    convert(it.timePeriod))
        } ?: throw IllegalStateException("Leaderboard settings are absent")
    }

    /**
     * Each leaderboard is parsed on its own, so one can be null while the other is present. A null
     * user or channel makes both null, and this method never throws for missing data.
     */
    fun parseChannelLeaderboards(response: ChannelLeaderboardsQuery.Data): ChannelLeaderboards {
        val bitsLeaderboard = parseLeaderboard(response.user?.channel?.leaderboardSet?.bits?.leaderboardFragment)
        val subgiftsLeaderboard = parseLeaderboard(response.user?.channel?.leaderboardSet?.subGift?.leaderboardFragment)

        return ChannelLeaderboards(bitsLeaderboard, subgiftsLeaderboard)
    }

    /**
     * Maps the values one to one, with ALLTIME becoming ALL_TIME. UNKNOWN__ throws
     * IllegalStateException.
     */
    private fun convert(timePeriod: LeaderboardTimePeriodType) = when (timePeriod) {
        LeaderboardTimePeriodType.DAY -> LeaderboardTimePeriod.DAY
        LeaderboardTimePeriodType.WEEK -> LeaderboardTimePeriod.WEEK
        LeaderboardTimePeriodType.MONTH -> LeaderboardTimePeriod.MONTH
        LeaderboardTimePeriodType.ALLTIME -> LeaderboardTimePeriod.ALL_TIME
        LeaderboardTimePeriodType.UNKNOWN__ -> throw IllegalStateException("Invalid leaderboard time period")
    }
}
