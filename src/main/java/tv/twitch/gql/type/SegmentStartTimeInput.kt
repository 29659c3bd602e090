/*
 * An input value that gives a schedule segment's start as a day, an hour and a minute.
 */
package tv.twitch.gql.type

data class SegmentStartTimeInput(
  val day: ScheduleSegmentDay,
  val hour: Int,
  val minute: Int
)
