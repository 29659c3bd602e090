/*
 * Maps GraphQL query and mutation responses for watch streak milestones into the app's milestone
 * models. Both public parseResponse overloads route the shared ViewerMilestoneFragment through
 * parseViewerMilestoneFragment, which converts the timestamp and the two GraphQL enums. The query
 * overload wraps that result in a WatchStreakMilestone plus channel settings, and the mutation
 * overload wraps it in a share result.
 */
package tv.twitch.android.shared.watchstreaks.impl

import javax.inject.Inject
import tv.twitch.android.shared.watchstreaks.pub.MilestoneCategory
import tv.twitch.android.shared.watchstreaks.pub.MilestoneShareStatus
import tv.twitch.android.shared.watchstreaks.pub.ShareViewerMilestoneErrorCode
import tv.twitch.android.shared.watchstreaks.pub.ShareViewerMilestoneResult
import tv.twitch.android.shared.watchstreaks.pub.ViewerMilestone
import tv.twitch.android.shared.watchstreaks.pub.WatchStreakMilestone
import tv.twitch.android.shared.watchstreaks.pub.WatchStreakMilestoneFetcher
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.gql.ShareViewerMilestoneMutation
import tv.twitch.gql.WatchStreakMilestoneQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ViewerMilestoneFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WatchStreakMilestoneFragment
import tv.twitch.gql.type.MilestoneCategoryType
import tv.twitch.gql.type.MilestoneShareStatusType

class ViewerMilestoneGqlParser @Inject constructor(
    private val coreDateUtil: CoreDateUtil
) {
    /**
     * Builds the common model; wasReset is always false for parsed responses, and a null
     * achievementTimestamp stays null.
     */
    private fun parseViewerMilestoneFragment(
        channelId: String,
        fragment: ViewerMilestoneFragment
    ): ViewerMilestone = ViewerMilestone(
        id = fragment.id,
        channelId = channelId,
        category = fragment.category.toCategory(),
        value = fragment.value,
        achievementTimestampSeconds = fragment.achievementTimestamp
            ?.let {
                // The time is in milliseconds and Long division truncates, e.g. 1,999 ms gives 1
                // second.
                coreDateUtil.parseISO8601FormatDateString(it).time / 1000
            }, // milliseconds converted to seconds
        shareStatus = fragment.shareStatus.toShareStatus(),
        wasReset = false
    )

    /**
     * A null fragment yields a null milestone; the threshold and bonus are copied across
     * unchanged.
     */
    private fun parseWatchStreakMilestoneFragment(
        channelId: String,
        fragment: WatchStreakMilestoneFragment?
    ): WatchStreakMilestone? = fragment?.run {
        WatchStreakMilestone(
            viewerMilestone = parseViewerMilestoneFragment(
                channelId,
                watchStreakMilestone.viewerMilestoneFragment
            ),
            watchStreakThreshold = watchStreakThreshold,
            watchStreakCopoBonus = watchStreakCopoBonus
        )
    }

    private fun MilestoneCategoryType.toCategory(): MilestoneCategory =
        when (this) {
            MilestoneCategoryType.WATCH_STREAK -> MilestoneCategory.WATCH_STREAK
            // UNKNOWN__ is Apollo's fallback for enum values unknown when the code was generated;
            // both unknown variants map to UNKNOWN, so new server values still parse.
            MilestoneCategoryType.UNKNOWN,
            MilestoneCategoryType.UNKNOWN__ -> MilestoneCategory.UNKNOWN
        }

    private fun MilestoneShareStatusType.toShareStatus(): MilestoneShareStatus =
        when (this) {
            MilestoneShareStatusType.DO_NOT_SHARE -> MilestoneShareStatus.DO_NOT_SHARE
            MilestoneShareStatusType.CAN_SHARE -> MilestoneShareStatus.CAN_SHARE
            MilestoneShareStatusType.SHARED -> MilestoneShareStatus.SHARED
            // Same fallback: both unknown variants become MilestoneShareStatus.UNKNOWN.
            MilestoneShareStatusType.UNKNOWN,
            MilestoneShareStatusType.UNKNOWN__ -> MilestoneShareStatus.UNKNOWN
        }

    /**
     * Always returns Success, even when channel, self or settings are missing; each missing part
     * only becomes a null field.
     */
    fun parseResponse(
        channelId: String,
        data: WatchStreakMilestoneQuery.Data
    ): WatchStreakMilestoneFetcher.WatchStreakMilestoneFetchResult = WatchStreakMilestoneFetcher.WatchStreakMilestoneFetchResult.Success(
        milestone = parseWatchStreakMilestoneFragment(
            channelId,
            data.channel?.self?.watchStreakMilestone?.watchStreakMilestoneFragment
        ),
        isWatchStreakOptOut = data.channelViewerMilestoneSettings?.isWatchStreakOptOut,
        isInWatchStreakProgressExperiment = data.channelViewerMilestoneSettings?.isInWatchStreakProgressExperiment,
        isCommunityPointsEnabled = data.channel?.communityPointsSettings?.isEnabled
    )

    /**
     * If any link in the chain is null, this returns Failure with code UNKNOWN and an
     * IllegalArgumentException as data rather than throwing it, so the caller's Single still
     * succeeds.
     */
    fun parseResponse(
        channelId: String,
        data: ShareViewerMilestoneMutation.Data
    ): ShareViewerMilestoneResult =
        data
            .shareViewerMilestone
            ?.milestone
            ?.viewerMilestoneFragment
            ?.let {
                ShareViewerMilestoneResult.Success(parseViewerMilestoneFragment(channelId, it))
            } ?: ShareViewerMilestoneResult.Failure(
            errorCode = ShareViewerMilestoneErrorCode.UNKNOWN,
            throwable = IllegalArgumentException("No milestone available in ShareViewerMilestoneMutation response")
        )
}
