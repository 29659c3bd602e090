/*
 * Wraps the schedule ID sent as input to resume a schedule, with value equality on that ID.
 */
package tv.twitch.gql.type

class ResumeScheduleInput(
  /**
   * The schedule to access.
   */
  val scheduleID: String,
) {
  /**
   * Two inputs are equal when their scheduleID strings are equal, which agrees with hashCode.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ResumeScheduleInput) return false
    return scheduleID == other.scheduleID
  }

  override fun hashCode(): Int = scheduleID.hashCode()

  override fun toString(): String = "ResumeScheduleInput(scheduleID=$scheduleID)"
}
