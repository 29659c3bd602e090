/*
 * Maps schedule-deletion error strings to enum constants, with UNKNOWN__ absorbing any value
 * outside the schema list.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class DeleteScheduleError(
  val rawValue: String,
) {
  PERMISSION_DENIED("PERMISSION_DENIED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType =
        EnumType(name = "DeleteScheduleError", values = listOf("PERMISSION_DENIED"))

    /**
     * Scans constants by rawValue; for example "OTHER" matches nothing and yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): DeleteScheduleError {
      for (v in values()) {
        if (v.rawValue == rawValue) {
          return v
        }
      }
      return UNKNOWN__
    }
  }
}
