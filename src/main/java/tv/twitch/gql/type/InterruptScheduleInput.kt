package tv.twitch.gql.type

/**
 * The attributes required to interrupt a schedule
 */
data class InterruptScheduleInput(
  /**
   * The end date/time of the interruption
   */
  val endAt: String,
  /**
   * The reason for interrupting the schedule
   */
  val reason: ScheduleInterruptionReason,
  /**
   * The schedule id
   */
  val scheduleID: String,
  /**
   * The start date/time of the interruption
   */
  val startAt: String,
  /**
   * The timezone for the start/end of the interruption
   */
  val timezone: String
)
