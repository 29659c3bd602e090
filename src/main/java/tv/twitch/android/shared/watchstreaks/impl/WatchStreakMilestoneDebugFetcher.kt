/*
 * A fetcher that returns one canned Success without any network call, regardless of forceRefresh.
 * The milestone's value, share status and reset flag come from WatchStreaksDebugPreferences, so
 * each fetch reflects the current preference values, and the opt-out, experiment and community
 * points flags are fixed.
 */
package tv.twitch.android.shared.watchstreaks.impl

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.shared.watchstreaks.pub.MilestoneCategory
import tv.twitch.android.shared.watchstreaks.pub.MilestoneShareStatus
import tv.twitch.android.shared.watchstreaks.pub.ViewerMilestone
import tv.twitch.android.shared.watchstreaks.pub.WatchStreakMilestone
import tv.twitch.android.shared.watchstreaks.pub.WatchStreakMilestoneFetcher
import tv.twitch.android.shared.watchstreaks.pub.WatchStreaksDebugPreferences
import tv.twitch.android.util.CoreDateUtil

/**
 * The milestone id, category WATCH_STREAK, threshold 5 and bonus 300 are fixed, and only the
 * channel id comes from the caller.
 */
class WatchStreakMilestoneDebugFetcher @Inject constructor(
    private val debugPrefs: WatchStreaksDebugPreferences,
    private val coreDateUtil: CoreDateUtil
) : WatchStreakMilestoneFetcher {
    /**
     * Single.just builds the result when this method is called, not on subscription. Unset
     * preferences fall back to value "0" and share status UNKNOWN. The timestamp is the current
     * time truncated to seconds, e.g. 5,400 ms gives 5.
     */
    override fun fetchWatchStreakMilestone(
        channelId: String,
        forceRefresh: Boolean
    ): Single<WatchStreakMilestoneFetcher.WatchStreakMilestoneFetchResult> = Single.just(
        WatchStreakMilestoneFetcher.WatchStreakMilestoneFetchResult.Success(
            isWatchStreakOptOut = false,
            isInWatchStreakProgressExperiment = true,
            isCommunityPointsEnabled = true,
            milestone = WatchStreakMilestone(
                viewerMilestone = ViewerMilestone(
                    "6f86adeb-f977-458b-920d-55d6f16efe0b",
                    channelId,
                    category = MilestoneCategory.WATCH_STREAK,
                    value = debugPrefs.fakeViewerMilestoneQueryValue ?: "0",
                    achievementTimestampSeconds = coreDateUtil.currentTimeInMillis / 1000,
                    shareStatus = debugPrefs.fakeViewerMilestoneQueryShareStatus
                        ?: MilestoneShareStatus.UNKNOWN,
                    wasReset = debugPrefs.fakeViewerMilestoneQueryWasReset
                ),
                watchStreakThreshold = 5,
                watchStreakCopoBonus = 300
            )
        )
    )
}
