/*
 * Maps the two known CreateScheduleError strings to constants, with UNKNOWN__ as the catch-all
 * that is left out of the EnumType list.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class CreateScheduleError(
  val rawValue: String,
) {
  ALREADY_EXISTS("ALREADY_EXISTS"),
  PERMISSION_DENIED("PERMISSION_DENIED"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("CreateScheduleError", listOf("ALREADY_EXISTS", "PERMISSION_DENIED"))

    /**
     * Any string other than "ALREADY_EXISTS" or "PERMISSION_DENIED", even "UNKNOWN", falls back to
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): CreateScheduleError = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
