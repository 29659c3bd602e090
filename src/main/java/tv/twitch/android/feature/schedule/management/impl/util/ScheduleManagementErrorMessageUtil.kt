/*
 * Turns the error codes of the schedule-management operations (segment create and update, schedule
 * interrupt, resume and delete) into Android string resource IDs the UI can show. Each extension
 * is an exhaustive when expression over its enum with no else branch, so adding a constant to any
 * of these enums stops compilation until it gets a string here. The functions are stateless and
 * independent of each other. What they share is the strings: permission, not-found,
 * invalid-argument and unknown codes of different enums land on the same generic resources, and
 * update errors reuse the create-segment messages.
 */
package tv.twitch.android.feature.schedule.management.impl.util

import androidx.annotation.StringRes
import tv.twitch.android.core.strings.R
import tv.twitch.android.feature.schedule.management.pub.model.CreateScheduleSegmentError
import tv.twitch.android.feature.schedule.management.pub.model.DeleteScheduleError
import tv.twitch.android.feature.schedule.management.pub.model.InterruptScheduleErrorCode
import tv.twitch.android.feature.schedule.management.pub.model.ResumeScheduleErrorCode
import tv.twitch.android.feature.schedule.management.pub.model.UpdateScheduleSegmentErrorCode

@StringRes
fun CreateScheduleSegmentError.toStringResId() =
    when (this) {
        // Codes with a generic counterpart (PERMISSION_DENIED, NOT_FOUND, INVALID_ARGUMENT,
        // UNKNOWN) map to shared sm_generic or sm_schedule strings, and the rest get
        // create-segment specific text.
        CreateScheduleSegmentError.PERMISSION_DENIED -> R.string.sm_generic_permission_denied
        CreateScheduleSegmentError.NOT_FOUND -> R.string.sm_schedule_not_found
        CreateScheduleSegmentError.INVALID_CATEGORY_COUNT -> R.string.sm_create_segment_invalid_category_count
        CreateScheduleSegmentError.INVALID_TITLE -> R.string.sm_create_segment_invalid_title
        CreateScheduleSegmentError.INVALID_TIMEZONE -> R.string.sm_create_segment_invalid_timezone
        CreateScheduleSegmentError.INVALID_CATEGORIES -> R.string.sm_create_segment_invalid_categories
        CreateScheduleSegmentError.INVALID_START_DAY -> R.string.sm_create_segment_invalid_start_day
        CreateScheduleSegmentError.INVALID_START_HOUR -> R.string.sm_create_segment_invalid_start_hour
        CreateScheduleSegmentError.INVALID_START_MINUTE -> R.string.sm_create_segment_invalid_start_minute
        CreateScheduleSegmentError.INVALID_DURATION -> R.string.sm_create_segment_invalid_duration
        CreateScheduleSegmentError.INVALID_SEGMENT_COUNT -> R.string.sm_create_segment_invalid_segment_count
        CreateScheduleSegmentError.INVALID_ARGUMENT -> R.string.sm_generic_invalid_arguments
        CreateScheduleSegmentError.OVERLAPPING_SEGMENTS -> R.string.sm_create_segment_overlapping_segment
        CreateScheduleSegmentError.TITLE_FAILED_MODERATION -> R.string.sm_create_segment_title_failed_moderation
        CreateScheduleSegmentError.INVALID_SEGMENT -> R.string.sm_create_segment_invalid_segment
        // UpdateScheduleSegmentErrorCode has no such constant, as its exhaustive mapping below
        // shows, so this message only appears on create.
        CreateScheduleSegmentError.REPEAT_ENDS_AFTER_COUNT_INVALID -> R.string.sm_create_segment_invalid_repeats_ends_after
        CreateScheduleSegmentError.FIRST_OCCURRENCE_DATE_IN_PAST -> R.string.sm_create_segment_first_occ_date_in_past
        CreateScheduleSegmentError.UNKNOWN -> R.string.sm_generic_unknown_error
    }

/**
 * Reuses the create-segment strings for codes both enums have, so an invalid title reads the same
 * whether a segment is being created or edited. Update-only codes such as
 * NO_UPDATED_ATTRIBUTES_PROVIDED, FIRST_OCCURRENCE_DATE_ON_RECURRING_SEGMENT and ALREADY_STARTED
 * also take sm_create_segment names.
 */
@StringRes
fun UpdateScheduleSegmentErrorCode.toStringResId() =
    when (this) {
        UpdateScheduleSegmentErrorCode.PERMISSION_DENIED -> R.string.sm_generic_permission_denied
        UpdateScheduleSegmentErrorCode.INVALID_CATEGORY_COUNT -> R.string.sm_create_segment_invalid_category_count
        UpdateScheduleSegmentErrorCode.INVALID_TITLE -> R.string.sm_create_segment_invalid_title
        UpdateScheduleSegmentErrorCode.INVALID_TIMEZONE -> R.string.sm_create_segment_invalid_timezone
        UpdateScheduleSegmentErrorCode.INVALID_CATEGORIES -> R.string.sm_create_segment_invalid_categories
        UpdateScheduleSegmentErrorCode.INVALID_START_DAY -> R.string.sm_create_segment_invalid_start_day
        UpdateScheduleSegmentErrorCode.INVALID_START_HOUR -> R.string.sm_create_segment_invalid_start_hour
        UpdateScheduleSegmentErrorCode.INVALID_START_MINUTE -> R.string.sm_create_segment_invalid_start_minute
        UpdateScheduleSegmentErrorCode.INVALID_DURATION -> R.string.sm_create_segment_invalid_duration
        UpdateScheduleSegmentErrorCode.INVALID_ARGUMENT -> R.string.sm_generic_invalid_arguments
        UpdateScheduleSegmentErrorCode.NOT_FOUND -> R.string.sm_schedule_not_found
        UpdateScheduleSegmentErrorCode.NO_UPDATED_ATTRIBUTES_PROVIDED -> R.string.sm_create_segment_no_update_attrs_provided
        UpdateScheduleSegmentErrorCode.OVERLAPPING_SEGMENTS -> R.string.sm_create_segment_overlapping_segment
        UpdateScheduleSegmentErrorCode.TITLE_FAILED_MODERATION -> R.string.sm_create_segment_title_failed_moderation
        UpdateScheduleSegmentErrorCode.INVALID_SEGMENT -> R.string.sm_create_segment_invalid_segment
        UpdateScheduleSegmentErrorCode.FIRST_OCCURRENCE_DATE_IN_PAST -> R.string.sm_create_segment_first_occ_date_in_past
        UpdateScheduleSegmentErrorCode.FIRST_OCCURRENCE_DATE_ON_RECURRING_SEGMENT -> R.string.sm_create_segment_first_occ_on_recurr
        UpdateScheduleSegmentErrorCode.ALREADY_STARTED -> R.string.sm_create_segment_already_started
        UpdateScheduleSegmentErrorCode.UNKNOWN -> R.string.sm_generic_unknown_error
    }

@StringRes
fun InterruptScheduleErrorCode.toStringResId() =
    when (this) {
        // FORBIDDEN goes to the same generic permission-denied string that the other enums use for
        // PERMISSION_DENIED.
        InterruptScheduleErrorCode.FORBIDDEN -> R.string.sm_generic_permission_denied
        InterruptScheduleErrorCode.NOT_FOUND -> R.string.sm_schedule_not_found
        // END_TOO_FAR_IN_FUTURE is the only interrupt-specific message, and every other interrupt
        // code uses a generic string.
        InterruptScheduleErrorCode.END_TOO_FAR_IN_FUTURE -> R.string.sm_interrupt_end_too_far_in_future
        InterruptScheduleErrorCode.INVALID_ARGUMENT -> R.string.sm_generic_invalid_arguments
        InterruptScheduleErrorCode.UNKNOWN__ -> R.string.sm_generic_unknown_error
    }

@StringRes
fun ResumeScheduleErrorCode.toStringResId() =
    when (this) {
        ResumeScheduleErrorCode.PERMISSION_DENIED -> R.string.sm_generic_permission_denied
        ResumeScheduleErrorCode.NOT_FOUND -> R.string.sm_schedule_not_found
        // UNKNOWN__ shares the generic unknown-error string with every other enum's unknown code.
        ResumeScheduleErrorCode.UNKNOWN__ -> R.string.sm_generic_unknown_error
    }

@StringRes
fun DeleteScheduleError.toStringResId() =
    when (this) {
        // Unlike the other enums, a denied delete gets its own string rather than
        // sm_generic_permission_denied.
        DeleteScheduleError.PERMISSION_DENIED -> R.string.sm_delete_permission_denied
        DeleteScheduleError.UNKNOWN -> R.string.sm_generic_unknown_error
    }
