/*
 * Builds GraphQL mutations and a query for a streamer managing their own schedule, and maps the
 * generated response and error types onto the app's own models. Each public call turns its
 * arguments into a generated input, runs it through the GraphQL service, and picks a result inside
 * the transformer, checking the payload's error before its schedule. Reading the management
 * schedule chains into the private schedule creation when none comes back. The signed-in user's id
 * from the account manager fills channel and user fields, and the device's default time zone fills
 * time zone fields.
 */
package tv.twitch.android.shared.schedule.management.network

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import java.util.Calendar
import javax.inject.Inject
import tv.twitch.android.core.apollo.schema.CoreScheduleParser
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.schedule.management.pub.CreateScheduleResponse
import tv.twitch.android.feature.schedule.management.pub.InterruptScheduleResponse
import tv.twitch.android.feature.schedule.management.pub.ResumeScheduleResponse
import tv.twitch.android.feature.schedule.management.pub.ScheduleManagementApi
import tv.twitch.android.feature.schedule.management.pub.model.CreateScheduleSegmentError
import tv.twitch.android.feature.schedule.management.pub.model.CreateScheduleSegmentInfo
import tv.twitch.android.feature.schedule.management.pub.model.DeleteScheduleResponse
import tv.twitch.android.feature.schedule.management.pub.model.InterruptScheduleErrorCode
import tv.twitch.android.feature.schedule.management.pub.model.ResumeScheduleErrorCode
import tv.twitch.android.feature.schedule.management.pub.model.ScheduleResponse
import tv.twitch.android.feature.schedule.management.pub.model.ScheduleSegmentStartTimeInput
import tv.twitch.android.feature.schedule.management.pub.model.UpdateScheduleSegmentErrorCode
import tv.twitch.android.models.schedule.UserScheduleManagementResponse
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.gql.CreateScheduleMutation
import tv.twitch.gql.CreateScheduleSegmentMutation
import tv.twitch.gql.DeleteScheduleMutation
import tv.twitch.gql.InterruptScheduleMutation
import tv.twitch.gql.ResumeScheduleMutation
import tv.twitch.gql.ScheduleManagementQuery
import tv.twitch.gql.UpdateScheduleSegmentMutation
import tv.twitch.gql.type.CreateScheduleError
import tv.twitch.gql.type.CreateScheduleInput
import tv.twitch.gql.type.CreateScheduleSegmentErrorCode
import tv.twitch.gql.type.CreateScheduleSegmentInput
import tv.twitch.gql.type.DeleteScheduleError
import tv.twitch.gql.type.DeleteScheduleInput
import tv.twitch.gql.type.InterruptScheduleInput
import tv.twitch.gql.type.ResumeScheduleError
import tv.twitch.gql.type.ResumeScheduleInput
import tv.twitch.gql.type.ScheduleInterruptionReason
import tv.twitch.gql.type.ScheduleSegmentDay
import tv.twitch.gql.type.SegmentStartTimeInput
import tv.twitch.gql.type.UpdateScheduleSegmentInput

/**
 * A null from get() becomes Absent instead of an explicit null, so that field is left out of the
 * mutation input.
 */
private fun <T> tv.twitch.android.util.Optional<T?>.toApolloOptional(): Optional<T> = Optional.presentIfNotNull(get())

/**
 * Holds no state beyond the injected GraphQL service, schedule parser and account manager.
 */
class ScheduleManagementApiImpl @Inject constructor(
    private val graphQlService: GraphQlService,
    private val scheduleParser: CoreScheduleParser,
    private val twitchAccountManager: TwitchAccountManager
) : ScheduleManagementApi {

    /**
     * Note: this is an internal function used by ScheduleManagementApiImpl. It is not on the api interface
     */
    private fun createSchedule(channelId: String): Single<CreateScheduleResponse> {
        // The channel id is the only field in the creation input.
        val input = CreateScheduleInput(channelId)

        // The transformer never yields null, because both a missing payload and a payload with
        // neither a full schedule nor an error end in the elvis fallback. For example, a payload
        // whose channel is null and whose error is null makes the inner let return null, so the
        // result is Error(UnknownError).
        return graphQlService.singleForMutation(CreateScheduleMutation(input), transformer = { data ->
            data.createSchedule?.let { result ->
                val channel = result.channel
                val schedule = channel?.schedule
                val scheduleId = schedule?.id
                // Success needs the channel, its schedule and the schedule id all present; if any
                // of them is missing, the payload is treated as failed even when no error is set.
                if (channel != null && schedule != null && scheduleId != null) {
                    // Only the id is kept; nothing else from the created schedule is read.
                    CreateScheduleResponse.Success(scheduleId = scheduleId)
                } else {
                    // Server error codes go through gqlErrorToTwitchError, so a server UNKNOWN__
                    // becomes Unknown, while the fallback below uses the separate UnknownError
                    // value.
                    result.error?.let { error ->
                        CreateScheduleResponse.Error(error = error.gqlErrorToTwitchError())
                    }
                }
            } ?: CreateScheduleResponse.Error(error = tv.twitch.android.feature.schedule.management.pub.model.CreateScheduleError.UnknownError)
        })
    }

    // Creates one segment in an existing schedule using the device's current time zone, returning
    // the parsed schedule or a mapped error code.
    override fun createScheduleSegment(
        category: String,
        durationMinutes: Int?,
        scheduleID: String,
        createScheduleSegmentInfo: CreateScheduleSegmentInfo,
        title: String?
    ): Single<ScheduleResponse<CreateScheduleSegmentError>> {
        // Only this calendar's time zone id is used, and it reflects the device default at call
        // time.
        val user: Calendar = Calendar.getInstance()
        // Duration and repeat count are sent as Present even when null, so the server receives an
        // explicit null for them. First occurrence date and title are omitted when null. Start is
        // always present because toGql never returns null. The single category becomes a
        // one-element list.
        val gqlInput = CreateScheduleSegmentInput(
                categories = listOf(category),
                durationMinutes = Optional.Present(durationMinutes),
                firstOccurrenceDate = Optional.presentIfNotNull(createScheduleSegmentInfo.firstOccurrenceDateRFC3339),
                repeatEndsAfterCount = Optional.Present(createScheduleSegmentInfo.repeatCount),
                scheduleID = scheduleID,
                start = Optional.presentIfNotNull(createScheduleSegmentInfo.scheduleSegmentStartTimeInput.toGql()),
                timezone = user.timeZone.id,
                title = Optional.presentIfNotNull(title))

        // The error code wins over the schedule, and an error without a code is ignored so that
        // the schedule is tried. With neither a code nor a fragment that parses, the lambda's last
        // expression evaluates to null.
        return graphQlService.singleForMutation(CreateScheduleSegmentMutation(gqlInput), transformer = {
            it.createScheduleSegment?.error?.code?.let { error -> return@singleForMutation ScheduleResponse.Error<CreateScheduleSegmentError>(error.fromGql()) }
            it.createScheduleSegment?.schedule?.scheduleFragment?.let { scheduleFragment ->
                scheduleParser.parseSchedule(scheduleFragment)?.let { response ->
                    return@singleForMutation ScheduleResponse.Success(response)
                }
            }
        })
    }

    // The channel is always the signed-in user's, whatever schedule id is passed.
    override fun deleteScheduleForCurrentUser(scheduleId: String) : Single<DeleteScheduleResponse> {
        val input = DeleteScheduleInput(channelID = twitchAccountManager.getUserId().toString(), scheduleID = scheduleId)

        // Any non-null error gives Error; everything else counts as Success, including a response
        // with no deleteSchedule payload at all.
        return graphQlService.singleForMutation(DeleteScheduleMutation(input), transformer = { response ->
            response.deleteSchedule?.error?.let { responseError ->
                return@singleForMutation DeleteScheduleResponse.Error(responseError.fromGql())
            }
            DeleteScheduleResponse.Success
        })
    }

    // Returns the signed-in user's schedule, creating one when none is found, so the Single emits
    // a Schedule or fails.
    override fun getScheduleForManagement(): Single<UserScheduleManagementResponse.Schedule> {
        // A fragment that is missing, or that parseSchedule cannot turn into a result, becomes
        // ScheduleNotFound instead of null.
        val getSchedule =
                graphQlService.singleForQuery(ScheduleManagementQuery(twitchAccountManager.getUserId().toString()), transformer = { response ->
                    val schedule = response.user?.channel?.schedule?.scheduleFragment
                    scheduleParser.parseSchedule(schedule) ?: UserScheduleManagementResponse.ScheduleNotFound
                })

        // Any result that is not a Schedule, not only ScheduleNotFound, leads to a creation
        // attempt. A creation error fails the Single with a Throwable whose message is the error's
        // name. A successful creation builds a Schedule from the new id alone.
        return getSchedule.flatMap { scheduleResponse ->
            if(scheduleResponse is UserScheduleManagementResponse.Schedule) {
                // An existing schedule passes through unchanged, with no further request.
                Single.just(scheduleResponse)
            } else {
                // No schedule exists yet, so create one for the current user
                createSchedule(twitchAccountManager.getUserId().toString()).flatMap { createResponse ->
                    when (createResponse) {
                        is CreateScheduleResponse.Error -> Single.error(Throwable(createResponse.error.name))
                        is CreateScheduleResponse.Success -> Single.just(UserScheduleManagementResponse.Schedule(
                                createResponse.scheduleId))
                    }
                }
            }
        }
    }

    // Records a break in the schedule between the given start and end. The time strings and time
    // zone are forwarded as given, so their format must already suit the server.
    override fun interruptSchedule(
        endsAt: String,
        scheduleId: String,
        startAt: String,
        timeZoneStr: String
    ): Single<InterruptScheduleResponse> {
        // The reason is always VACATION; callers cannot choose another.
        val input = InterruptScheduleInput(
                endAt = endsAt,
                reason = ScheduleInterruptionReason.VACATION,
                scheduleID = scheduleId,
                startAt = startAt,
                timezone = timeZoneStr
        )

        // Here the error's code is non-null, so any error present is mapped, unlike the segment
        // mutations. With no error and no parsable schedule, the lambda yields null.
        return graphQlService.singleForMutation(InterruptScheduleMutation(input), transformer = {
            it.interruptSchedule?.error?.let { error ->
                return@singleForMutation InterruptScheduleResponse.Error(error.code.fromGql())
            }

            it.interruptSchedule?.schedule?.scheduleFragment?.let { scheduleFragment ->
                scheduleParser.parseSchedule(scheduleFragment)?.let { response ->
                    return@singleForMutation InterruptScheduleResponse.Success(response)
                }
            }
        })
    }

    // Sends only the schedule id and builds its result in the same order as interruptSchedule.
    override fun resumeSchedule(scheduleId: String) : Single<ResumeScheduleResponse> {
        val input = ResumeScheduleInput(scheduleID = scheduleId)

        // The error here is the enum itself, so it is mapped directly rather than through a code
        // field.
        return graphQlService.singleForMutation(ResumeScheduleMutation(input), transformer = {
            it.resumeSchedule?.error?.let { error ->
                return@singleForMutation ResumeScheduleResponse.Error(error.fromGql())
            }

            it.resumeSchedule?.schedule?.scheduleFragment?.let { scheduleFragment ->
                scheduleParser.parseSchedule(scheduleFragment)?.let { response ->
                    return@singleForMutation ResumeScheduleResponse.Success(response)
                }
            }
        })
    }

    // Sends a partial update of one segment. Each wrapped argument whose get() gives null is left
    // out of the input, so the server sees only the fields meant to change.
    override fun updateScheduleSegment(
        categoryId: tv.twitch.android.util.Optional<String>,
        durationMinutes: tv.twitch.android.util.Optional<Int?>,
        scheduleId: String,
        createScheduleSegmentInfo: tv.twitch.android.util.Optional<CreateScheduleSegmentInfo?>,
        title: tv.twitch.android.util.Optional<String>,
        segmentId: String,
        isCancelled: tv.twitch.android.util.Optional<Boolean?>
    ): Single<ScheduleResponse<UpdateScheduleSegmentErrorCode>> {
        // First occurrence date and start both come from createScheduleSegmentInfo, so if its
        // get() is null both are omitted. Timezone is always sent as the device zone. A category
        // id becomes a one-element list.
        val gcalInput = UpdateScheduleSegmentInput(
                categories = Optional.presentIfNotNull(categoryId.get()?.let { listOf(it) }),
                durationMinutes = durationMinutes.toApolloOptional(),
                firstOccurrenceDate = Optional.presentIfNotNull(createScheduleSegmentInfo.get()?.firstOccurrenceDateRFC3339 ),
                isCancelled = isCancelled.toApolloOptional(),
                scheduleID = scheduleId,
                segmentID = segmentId,
                start = Optional.presentIfNotNull(createScheduleSegmentInfo.get()?.scheduleSegmentStartTimeInput?.toGql()),
                timezone = Optional.presentIfNotNull(Calendar.getInstance().timeZone.id),
                title = Optional.presentIfNotNull(title.get())
        )

        // Uses the same order as the create path: an error code wins, an error without a code
        // falls through to the schedule, and no parsable schedule yields null.
        return graphQlService.singleForMutation(UpdateScheduleSegmentMutation(gcalInput), transformer = {
            it.updateScheduleSegment?.error?.code?.let { error -> return@singleForMutation ScheduleResponse.Error<UpdateScheduleSegmentErrorCode>(error.fromGql()) }
            it.updateScheduleSegment?.schedule?.scheduleFragment?.let { scheduleFragment ->
                    scheduleParser.parseSchedule(scheduleFragment)?.let { response ->
                        return@singleForMutation ScheduleResponse.Success(response)
                    }
            }
        })
    }

    // Maps every generated update error one to one onto the app enum. The generated UNKNOWN__,
    // which Apollo uses for server values this client does not know, becomes UNKNOWN. The when is
    // exhaustive, so regenerating the schema with a new value stops compilation until that value
    // is mapped here.
    private fun tv.twitch.gql.type.UpdateScheduleSegmentErrorCode.fromGql(): UpdateScheduleSegmentErrorCode = when(this) {
        tv.twitch.gql.type.UpdateScheduleSegmentErrorCode.PERMISSION_DENIED -> UpdateScheduleSegmentErrorCode.PERMISSION_DENIED
        tv.twitch.gql.type.UpdateScheduleSegmentErrorCode.INVALID_CATEGORY_COUNT -> UpdateScheduleSegmentErrorCode.INVALID_CATEGORY_COUNT
        tv.twitch.gql.type.UpdateScheduleSegmentErrorCode.NOT_FOUND -> UpdateScheduleSegmentErrorCode.NOT_FOUND
        tv.twitch.gql.type.UpdateScheduleSegmentErrorCode.NO_UPDATED_ATTRIBUTES_PROVIDED -> UpdateScheduleSegmentErrorCode.NO_UPDATED_ATTRIBUTES_PROVIDED
        tv.twitch.gql.type.UpdateScheduleSegmentErrorCode.OVERLAPPING_SEGMENTS -> UpdateScheduleSegmentErrorCode.OVERLAPPING_SEGMENTS
        tv.twitch.gql.type.UpdateScheduleSegmentErrorCode.INVALID_TITLE -> UpdateScheduleSegmentErrorCode.INVALID_TITLE
        tv.twitch.gql.type.UpdateScheduleSegmentErrorCode.TITLE_FAILED_MODERATION -> UpdateScheduleSegmentErrorCode.TITLE_FAILED_MODERATION
        tv.twitch.gql.type.UpdateScheduleSegmentErrorCode.INVALID_TIMEZONE -> UpdateScheduleSegmentErrorCode.INVALID_TIMEZONE
        tv.twitch.gql.type.UpdateScheduleSegmentErrorCode.INVALID_CATEGORIES -> UpdateScheduleSegmentErrorCode.INVALID_CATEGORIES
        tv.twitch.gql.type.UpdateScheduleSegmentErrorCode.INVALID_START_DAY -> UpdateScheduleSegmentErrorCode.INVALID_START_DAY
        tv.twitch.gql.type.UpdateScheduleSegmentErrorCode.INVALID_START_HOUR -> UpdateScheduleSegmentErrorCode.INVALID_START_HOUR
        tv.twitch.gql.type.UpdateScheduleSegmentErrorCode.INVALID_START_MINUTE -> UpdateScheduleSegmentErrorCode.INVALID_START_MINUTE
        tv.twitch.gql.type.UpdateScheduleSegmentErrorCode.INVALID_DURATION -> UpdateScheduleSegmentErrorCode.INVALID_DURATION
        tv.twitch.gql.type.UpdateScheduleSegmentErrorCode.INVALID_SEGMENT -> UpdateScheduleSegmentErrorCode.INVALID_SEGMENT
        tv.twitch.gql.type.UpdateScheduleSegmentErrorCode.INVALID_ARGUMENT -> UpdateScheduleSegmentErrorCode.INVALID_ARGUMENT
        tv.twitch.gql.type.UpdateScheduleSegmentErrorCode.FIRST_OCCURRENCE_DATE_IN_PAST -> UpdateScheduleSegmentErrorCode.FIRST_OCCURRENCE_DATE_IN_PAST
        tv.twitch.gql.type.UpdateScheduleSegmentErrorCode.FIRST_OCCURRENCE_DATE_ON_RECURRING_SEGMENT -> UpdateScheduleSegmentErrorCode.FIRST_OCCURRENCE_DATE_ON_RECURRING_SEGMENT
        tv.twitch.gql.type.UpdateScheduleSegmentErrorCode.ALREADY_STARTED -> UpdateScheduleSegmentErrorCode.ALREADY_STARTED
        tv.twitch.gql.type.UpdateScheduleSegmentErrorCode.UNKNOWN__ -> UpdateScheduleSegmentErrorCode.UNKNOWN
    }

    // Converts the app's start time into the generated input. hourOfDay is sent as hour with no
    // range check, and the day goes through the weekday mapping below.
    fun ScheduleSegmentStartTimeInput.toGql(): SegmentStartTimeInput = SegmentStartTimeInput(
            day = day.toGql(),
            hour = hourOfDay,
            minute = minute
    )

    // Delete has only a permission error; UNKNOWN__ becomes UNKNOWN.
    private fun DeleteScheduleError.fromGql(): tv.twitch.android.feature.schedule.management.pub.model.DeleteScheduleError = when(this) {
        DeleteScheduleError.PERMISSION_DENIED -> tv.twitch.android.feature.schedule.management.pub.model.DeleteScheduleError.PERMISSION_DENIED
        DeleteScheduleError.UNKNOWN__ -> tv.twitch.android.feature.schedule.management.pub.model.DeleteScheduleError.UNKNOWN
    }

    // Server values map to AlreadyExists, PermissionDenied and Unknown. UnknownError is never
    // produced here; it appears only as createSchedule's fallback for a missing result.
    private fun CreateScheduleError.gqlErrorToTwitchError(): tv.twitch.android.feature.schedule.management.pub.model.CreateScheduleError = when (this) {
        CreateScheduleError.ALREADY_EXISTS -> tv.twitch.android.feature.schedule.management.pub.model.CreateScheduleError.AlreadyExists
        CreateScheduleError.PERMISSION_DENIED -> tv.twitch.android.feature.schedule.management.pub.model.CreateScheduleError.PermissionDenied
        CreateScheduleError.UNKNOWN__ -> tv.twitch.android.feature.schedule.management.pub.model.CreateScheduleError.Unknown
    }

    // Interrupt codes keep the UNKNOWN__ name on the app side instead of becoming UNKNOWN.
    private fun tv.twitch.gql.type.InterruptScheduleErrorCode.fromGql(): InterruptScheduleErrorCode = when(this) {
        tv.twitch.gql.type.InterruptScheduleErrorCode.FORBIDDEN -> InterruptScheduleErrorCode.FORBIDDEN
        tv.twitch.gql.type.InterruptScheduleErrorCode.NOT_FOUND -> InterruptScheduleErrorCode.NOT_FOUND
        tv.twitch.gql.type.InterruptScheduleErrorCode.END_TOO_FAR_IN_FUTURE -> InterruptScheduleErrorCode.END_TOO_FAR_IN_FUTURE
        tv.twitch.gql.type.InterruptScheduleErrorCode.INVALID_ARGUMENT -> InterruptScheduleErrorCode.INVALID_ARGUMENT
        tv.twitch.gql.type.InterruptScheduleErrorCode.UNKNOWN__ -> InterruptScheduleErrorCode.UNKNOWN__
    }

    // App weekdays map by name to the generated upper-case values. Every app weekday is listed, so
    // no unknown branch is needed in this direction.
    private fun tv.twitch.android.feature.schedule.management.pub.model.ScheduleSegmentDay.toGql(): ScheduleSegmentDay = when (this) {
        tv.twitch.android.feature.schedule.management.pub.model.ScheduleSegmentDay.Monday -> ScheduleSegmentDay.MONDAY
        tv.twitch.android.feature.schedule.management.pub.model.ScheduleSegmentDay.Tuesday -> ScheduleSegmentDay.TUESDAY
        tv.twitch.android.feature.schedule.management.pub.model.ScheduleSegmentDay.Wednesday -> ScheduleSegmentDay.WEDNESDAY
        tv.twitch.android.feature.schedule.management.pub.model.ScheduleSegmentDay.Thursday -> ScheduleSegmentDay.THURSDAY
        tv.twitch.android.feature.schedule.management.pub.model.ScheduleSegmentDay.Friday -> ScheduleSegmentDay.FRIDAY
        tv.twitch.android.feature.schedule.management.pub.model.ScheduleSegmentDay.Saturday -> ScheduleSegmentDay.SATURDAY
        tv.twitch.android.feature.schedule.management.pub.model.ScheduleSegmentDay.Sunday -> ScheduleSegmentDay.SUNDAY
    }

    // Resume keeps UNKNOWN__ as the app value, like the interrupt mapping.
    private fun ResumeScheduleError.fromGql(): ResumeScheduleErrorCode = when(this) {
        ResumeScheduleError.PERMISSION_DENIED -> ResumeScheduleErrorCode.PERMISSION_DENIED
        ResumeScheduleError.NOT_FOUND -> ResumeScheduleErrorCode.NOT_FOUND
        ResumeScheduleError.UNKNOWN__ -> ResumeScheduleErrorCode.UNKNOWN__
    }

    // Create errors map one to one, with UNKNOWN__ becoming UNKNOWN. This mapping has segment
    // count and repeat count codes that the update mapping lacks, and lacks update-only codes such
    // as ALREADY_STARTED.
    private fun CreateScheduleSegmentErrorCode.fromGql(): CreateScheduleSegmentError = when(this) {
        CreateScheduleSegmentErrorCode.PERMISSION_DENIED -> CreateScheduleSegmentError.PERMISSION_DENIED
        CreateScheduleSegmentErrorCode.NOT_FOUND -> CreateScheduleSegmentError.NOT_FOUND
        CreateScheduleSegmentErrorCode.INVALID_CATEGORY_COUNT -> CreateScheduleSegmentError.INVALID_CATEGORY_COUNT
        CreateScheduleSegmentErrorCode.OVERLAPPING_SEGMENTS -> CreateScheduleSegmentError.OVERLAPPING_SEGMENTS
        CreateScheduleSegmentErrorCode.INVALID_TITLE -> CreateScheduleSegmentError.INVALID_TITLE
        CreateScheduleSegmentErrorCode.TITLE_FAILED_MODERATION -> CreateScheduleSegmentError.TITLE_FAILED_MODERATION
        CreateScheduleSegmentErrorCode.INVALID_TIMEZONE -> CreateScheduleSegmentError.INVALID_TIMEZONE
        CreateScheduleSegmentErrorCode.INVALID_CATEGORIES -> CreateScheduleSegmentError.INVALID_CATEGORIES
        CreateScheduleSegmentErrorCode.INVALID_START_DAY -> CreateScheduleSegmentError.INVALID_START_DAY
        CreateScheduleSegmentErrorCode.INVALID_START_HOUR -> CreateScheduleSegmentError.INVALID_START_HOUR
        CreateScheduleSegmentErrorCode.INVALID_START_MINUTE -> CreateScheduleSegmentError.INVALID_START_MINUTE
        CreateScheduleSegmentErrorCode.INVALID_DURATION -> CreateScheduleSegmentError.INVALID_DURATION
        CreateScheduleSegmentErrorCode.INVALID_SEGMENT -> CreateScheduleSegmentError.INVALID_SEGMENT
        CreateScheduleSegmentErrorCode.INVALID_ARGUMENT -> CreateScheduleSegmentError.INVALID_ARGUMENT
        CreateScheduleSegmentErrorCode.INVALID_SEGMENT_COUNT -> CreateScheduleSegmentError.INVALID_SEGMENT_COUNT
        CreateScheduleSegmentErrorCode.REPEAT_ENDS_AFTER_COUNT_INVALID -> CreateScheduleSegmentError.REPEAT_ENDS_AFTER_COUNT_INVALID
        CreateScheduleSegmentErrorCode.FIRST_OCCURRENCE_DATE_IN_PAST -> CreateScheduleSegmentError.FIRST_OCCURRENCE_DATE_IN_PAST
        CreateScheduleSegmentErrorCode.UNKNOWN__ -> CreateScheduleSegmentError.UNKNOWN
    }
}
