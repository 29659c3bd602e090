/*
 * Enum of schedule-segment deletion errors; the companion's EnumType lists only PERMISSION_DENIED,
 * so UNKNOWN__ sits outside those schema values.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class DeleteScheduleSegmentError(
  val rawValue: String,
) {
  PERMISSION_DENIED("PERMISSION_DENIED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    private val type: EnumType =
        EnumType(name = "DeleteScheduleSegmentError", values = listOf("PERMISSION_DENIED"))
  }
}
