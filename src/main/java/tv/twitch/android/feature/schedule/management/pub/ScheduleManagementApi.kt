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
     * The segment is created in the device's time zone. Failures arrive as a typed ScheduleResponse
     * error rather than only as an error signal on the Single.
     */
    fun createScheduleSegment(
        category: String,
        durationMinutes: Int?,
        scheduleID: String,
        createScheduleSegmentInfo: CreateScheduleSegmentInfo,
        title: String?,
    ): Single<ScheduleResponse<CreateScheduleSegmentError>>

    fun deleteScheduleForCurrentUser(scheduleId: String): Single<DeleteScheduleResponse>

    /**
     * Every Optional left empty is treated as unchanged. Only scheduleId and segmentId are
     * required, and an update with nothing provided can produce NO_UPDATED_ATTRIBUTES_PROVIDED.
     */
    fun updateScheduleSegment(
        categoryId: Optional<String> = Optional.empty(),
        durationMinutes: Optional<Int?> = Optional.empty(),
        scheduleId: String,
        createScheduleSegmentInfo: Optional<CreateScheduleSegmentInfo?> = Optional.empty(),
        title: Optional<String> = Optional.empty(),
        segmentId: String,
        isCancelled: Optional<Boolean?> = Optional.empty(),
    ): Single<ScheduleResponse<UpdateScheduleSegmentErrorCode>>

    /**
     * Pauses the schedule (vacation) from startAt to endsAt, both read in the given time zone. The
     * response can carry END_TOO_FAR_IN_FUTURE when endsAt is out of range.
     */
    fun interruptSchedule(
        endsAt: String,
        scheduleId: String,
        startAt: String,
        timeZoneStr: String,
    ): Single<InterruptScheduleResponse>

    fun resumeSchedule(scheduleId: String): Single<ResumeScheduleResponse>
}
