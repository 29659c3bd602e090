package tv.twitch.android.feature.schedule.management.pub

import io.reactivex.Single
import tv.twitch.android.feature.schedule.management.pub.model.CreateScheduleSegmentError
import tv.twitch.android.feature.schedule.management.pub.model.CreateScheduleSegmentInfo
import tv.twitch.android.feature.schedule.management.pub.model.DeleteScheduleResponse
import tv.twitch.android.feature.schedule.management.pub.model.ScheduleResponse
import tv.twitch.android.feature.schedule.management.pub.model.UpdateScheduleSegmentErrorCode
import tv.twitch.android.models.schedule.UserScheduleManagementResponse
import tv.twitch.android.util.Optional

/**
 * Public API for consumers of the Schedule Management feature.
 */
interface ScheduleManagementApi {

    fun getScheduleForManagement(): Single<UserScheduleManagementResponse.Schedule>

    /**
     * channelId and categoryId are nullable here, while timezone and oauthToken are required.
     * Failures arrive as a typed ScheduleResponse error rather than only as an error signal on the
     * Single.
     */
    fun createScheduleSegment(
        channelId: String?,
        categoryId: Int?,
        timezone: String,
        segmentInfo: CreateScheduleSegmentInfo,
        oauthToken: String,
    ): Single<ScheduleResponse<CreateScheduleSegmentError>>

    fun deleteScheduleForCurrentUser(scheduleId: String): Single<DeleteScheduleResponse>

    /**
     * Every Optional left empty is treated as unchanged. Only segmentId and oauthToken are
     * required, and an update with nothing provided can produce NO_UPDATED_ATTRIBUTES_PROVIDED.
     */
    fun updateScheduleSegment(
        channelId: Optional<String> = Optional.empty(),
        categoryId: Optional<Int> = Optional.empty(),
        segmentId: String,
        segmentInfo: Optional<CreateScheduleSegmentInfo> = Optional.empty(),
        timezone: Optional<String> = Optional.empty(),
        oauthToken: String,
        enabled: Optional<Boolean> = Optional.empty(),
    ): Single<ScheduleResponse<UpdateScheduleSegmentErrorCode>>

    /**
     * Takes plain strings for visibility and the return time. The response can carry
     * END_TOO_FAR_IN_FUTURE when returnTo_time is out of range.
     */
    fun interruptSchedule(
        visibility: String,
        title: String,
        returnTo_time: String,
        timezone: String,
    ): Single<InterruptScheduleResponse>

    fun resumeSchedule(scheduleId: String): Single<ResumeScheduleResponse>
}
