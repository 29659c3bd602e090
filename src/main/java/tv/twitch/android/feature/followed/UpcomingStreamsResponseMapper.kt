/*
 * Extracts only the upcoming streams list from a response, leaving out its cursor and has-more
 * flag.
 */
package tv.twitch.android.feature.followed

import tv.twitch.android.shared.schedule.pub.FollowedUpcomingStreamsResponse
import tv.twitch.android.shared.schedule.pub.ScheduleDetailResponse

private object UpcomingStreamsResponseMapper :
    (FollowedUpcomingStreamsResponse) -> List<ScheduleDetailResponse> {
    override fun invoke(response: FollowedUpcomingStreamsResponse) = response.upcomingStreams
}
