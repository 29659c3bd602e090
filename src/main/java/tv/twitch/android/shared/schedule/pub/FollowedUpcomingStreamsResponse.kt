/*
 * Holds one page of followed channels' upcoming streams plus paging state.
 */
package tv.twitch.android.shared.schedule.pub

data class FollowedUpcomingStreamsResponse(
    val upcomingStreams: List<ScheduleDetailResponse>,
    val cursor: String?,
    val hasMore: Boolean,
)
