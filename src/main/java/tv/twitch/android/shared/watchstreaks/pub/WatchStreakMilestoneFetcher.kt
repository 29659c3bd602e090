/*
 * Declares a watch streak milestone fetch for one channel, which can be forced to refresh, and
 * whose Single reports failures as an Error result.
 */
package tv.twitch.android.shared.watchstreaks.pub

import io.reactivex.Single

interface WatchStreakMilestoneFetcher {
    /**
     * Fetches user watch streak milestone for given channel.
     */
    fun fetchWatchStreakMilestone(channelId: String, forceRefresh: Boolean): Single<WatchStreakMilestoneFetchResult>

    sealed interface WatchStreakMilestoneFetchResult {
        // Every field may be null, so a success can carry no milestone and unknown settings.
        data class Success(
            val milestone: WatchStreakMilestone?,
            val isWatchStreakOptOut: Boolean?,
            val isInWatchStreakProgressExperiment: Boolean?,
            val isCommunityPointsEnabled: Boolean?
        ) : WatchStreakMilestoneFetchResult

        data class Error(val cause: Throwable) : WatchStreakMilestoneFetchResult
    }
}
