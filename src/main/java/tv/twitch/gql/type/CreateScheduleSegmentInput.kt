/*
 * Holds the input for creating a schedule segment. categories, scheduleID and timezone must always
 * be given, while every other field defaults to Optional.Absent and so can be left out.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

data class CreateScheduleSegmentInput(
  val categories: List<String>,
  val durationMinutes: Optional<Int?> = Optional.Absent,
  val firstOccurrenceDate: Optional<String?> = Optional.Absent,
  val repeatEndsAfterCount: Optional<Int?> = Optional.Absent,
  val scheduleID: String,
  val start: Optional<SegmentStartTimeInput?> = Optional.Absent,
  val timezone: String,
  val title: Optional<String?> = Optional.Absent,
)
