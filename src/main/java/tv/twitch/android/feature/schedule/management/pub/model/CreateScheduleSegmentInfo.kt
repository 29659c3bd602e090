/*
 * Describes a segment to create as either a weekly repeating slot or a one-off event. Both share a
 * start-time input, while the repeat count and first-occurrence date differ by variant.
 */
package tv.twitch.android.feature.schedule.management.pub.model

sealed class CreateScheduleSegmentInfo {
    abstract val repeatCount: Int?
    abstract val firstOccurrenceDateRFC3339: String?
    abstract val scheduleSegmentStartTimeInput: ScheduleSegmentStartTimeInput

    data class Recurring(
        override val scheduleSegmentStartTimeInput: ScheduleSegmentStartTimeInput
    ) : CreateScheduleSegmentInfo() {
        /**
         * Both stay null for a repeating segment, so it has neither a repeat limit nor a first
         * date.
         */
        override val firstOccurrenceDateRFC3339: String? = null
        override val repeatCount: Int? = null
    }

    data class Single(
        val eventDateStr: String,
        override val scheduleSegmentStartTimeInput: ScheduleSegmentStartTimeInput
    ) : CreateScheduleSegmentInfo() {
        /**
         * A one-off event is a repeat count of 1 whose first occurrence is eventDateStr, passed
         * through unchanged.
         */
        override val repeatCount: Int? = 1
        override val firstOccurrenceDateRFC3339: String? = eventDateStr
    }
}
