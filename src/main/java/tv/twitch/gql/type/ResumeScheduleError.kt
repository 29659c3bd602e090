/*
 * Lists the errors the schema defines for resuming a schedule.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class ResumeScheduleError(val rawValue: String) {
  NOT_FOUND("NOT_FOUND"),
  PERMISSION_DENIED("PERMISSION_DENIED"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      "ResumeScheduleError",
      listOf("NOT_FOUND", "PERMISSION_DENIED")
    )

    /**
     * Any string other than the two schema codes, including empty, returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ResumeScheduleError = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
