/*
 * Builds the detailed leaderboard list. bind turns rankings and podium badges into adapter items,
 * starting with a row that says when the period resets. A suggestion row follows only when there
 * are no rankings. Events go through the injected dispatcher, which the binder exposes by
 * delegation and also hands to every rank item, so rank row events reach whoever observes the
 * binder.
 */
package tv.twitch.android.shared.leaderboards.pager

import androidx.fragment.app.FragmentActivity
import java.util.Calendar
import java.util.TimeZone
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.IEventDispatcher
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.leaderboard.LeaderboardTimePeriod
import tv.twitch.android.models.leaderboard.LeaderboardType
import tv.twitch.android.models.leaderboard.badge.LeaderboardPodiumBadges
import tv.twitch.android.shared.leaderboards.model.LeaderboardRankingViewModel

class LeaderboardsDetailedAdapterBinder(
    private val activity: FragmentActivity,
    private val leaderboardType: LeaderboardType,
    private val eventDispatcher: EventDispatcher<LeaderboardsDetailedAdapterBinder.Event>,
    val adapter: TwitchAdapter
) : IEventDispatcher<LeaderboardsDetailedAdapterBinder.Event> by eventDispatcher {

    /**
     * Maps the period to its label. For week and month it counts the days until the next reset,
     * with the reset date computed in Los Angeles time.
     */
    private fun getResetTimePeriodText(period: LeaderboardTimePeriod): String {
        return when (period) {
            LeaderboardTimePeriod.DAY -> activity.getString(R.string.leaderboard_resets_daily)
            LeaderboardTimePeriod.WEEK -> {
                val calendar = Calendar.getInstance(TimeZone.getTimeZone("America/Los_Angeles"))
                calendar.add(Calendar.DAY_OF_WEEK, 1)
                // Because the count starts from tomorrow, the loop below never lands on today.
                // From Sunday the target is one day ahead, and from Monday it is the following
                // Monday, seven days ahead.
                calendar[Calendar.HOUR_OF_DAY] = 0
                // Advance to the next Monday
                while (calendar[Calendar.DAY_OF_WEEK] != Calendar.MONDAY) {
                    calendar.add(Calendar.DAY_OF_MONTH, 1)
                }
                val daysRemaining = DateUtil.daysBetweenTodayAnd(Calendar.getInstance().time, calendar).toInt()
                activity.resources.getQuantityString(R.plurals.leaderboard_resets_in_x_days, daysRemaining, daysRemaining)
            }
            LeaderboardTimePeriod.MONTH -> {
                val calendar = Calendar.getInstance(TimeZone.getTimeZone("America/Los_Angeles"))
                // Rolls to the first day of next month. Calendar clamps Jan 31 plus one month to
                // Feb 28 or 29, and setting day 1 then gives Feb 1.
                calendar.add(Calendar.MONTH, 1)
                calendar[Calendar.DAY_OF_MONTH] = 1
                calendar[Calendar.HOUR_OF_DAY] = 0
                val daysRemaining = DateUtil.daysBetweenTodayAnd(Calendar.getInstance().time, calendar).toInt()
                activity.resources.getQuantityString(R.plurals.leaderboard_resets_in_x_days, daysRemaining, daysRemaining)
            }
            LeaderboardTimePeriod.ALL_TIME -> activity.getString(R.string.leaderboard_all_time)
        }
    }

    /**
     * Replaces every adapter item on each call, so it needs the full ranking list, not only new
     * entries.
     */
    fun bind(rankings: List<LeaderboardRankingViewModel>, podiumBadges: LeaderboardPodiumBadges, timePeriod: LeaderboardTimePeriod) {
        val timePeriodItems = mutableListOf<ModelRecyclerAdapterItem<*>>()
        val rankItems = mutableListOf<LeaderboardsDetailedRankRecyclerItem>()
        val suggestionItems = mutableListOf<LeaderboardsContributionSuggestionRecyclerItem>()
        val resetTimePeriodText = getResetTimePeriodText(timePeriod)
        timePeriodItems.add(LeaderboardsTimePeriodRecyclerItem(activity, LeaderboardsDetailedRowModel.TimePeriod(resetTimePeriodText)))
        rankings.forEach {
            val rankingModel = LeaderboardsDetailedRowModel.Ranking(it, podiumBadges.podiumBadgeForRank(it.rank))
            rankItems.add(LeaderboardsDetailedRankRecyclerItem(activity, rankingModel, eventDispatcher))
        }
        if (rankItems.isEmpty()) {
            // As an expression, this when must cover every LeaderboardType, so a new type fails to
            // compile until it gets a suggestion string.
            val suggestionText = when(leaderboardType) {
                LeaderboardType.SUB_GIFT -> activity.getString(R.string.leaderboard_top_contribution_gift_sub_suggestion_text, 1)
                LeaderboardType.CHEER -> activity.getString(R.string.leaderboard_top_contribution_bits_suggestion_text, 1)
            }
            suggestionItems.add(LeaderboardsContributionSuggestionRecyclerItem(activity, LeaderboardsDetailedRowModel.ContributionSuggestion(suggestionText, podiumBadges.firstBadgeUrl)))
        }
        // The order is fixed: the period header comes first, then either the ranks or the single
        // suggestion. At most one of those last two lists is non-empty.
        adapter.setAdapterItems(timePeriodItems + rankItems + suggestionItems)
    }

    sealed class Event {
        data class UsernameClicked(val userId: String, val username: String) : Event()
    }

    companion object
}
