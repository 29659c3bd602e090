/*
 * Declares the schedule backend calls, each returning an RxJava Single. Paged calls take a cursor,
 * and schedules, followed upcoming streams, segment detail and reminder toggling are all covered.
 */
package tv.twitch.android.shared.schedule.pub

import io.reactivex.Single

interface ScheduleApi {
    fun getStreamerSchedule(streamerId: String, cursor: String?): Single<ProfileScheduleResponse>
    fun setScheduleSegmentReminder(segmentId: String, remind: Boolean): Single<Boolean>
    fun getFollowedUpcomingStreams(
        limit: Int,
        cursor: String?
    ): Single<FollowedUpcomingStreamsResponse>

    fun getScheduleDetail(segmentId: String): Single<ScheduleDetailResponse>
}
