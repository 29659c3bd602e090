/*
 * Maps follow-user error strings to enum constants. The EnumType lists six names and leaves out
 * UNKNOWN__, which catches any string that does not match.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class FollowUserErrorCode(
  val rawValue: String,
) {
  FORBIDDEN("FORBIDDEN"),
  TOO_MANY_FOLLOWS("TOO_MANY_FOLLOWS"),
  UNKNOWN("UNKNOWN"),
  UNVERIFIED_EMAIL("UNVERIFIED_EMAIL"),
  UNVERIFIED_PHONE("UNVERIFIED_PHONE"),
  UNVERIFIED_PHONE_AND_EMAIL("UNVERIFIED_PHONE_AND_EMAIL"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("FollowUserErrorCode", listOf("FORBIDDEN", "TOO_MANY_FOLLOWS", "UNKNOWN", "UNVERIFIED_EMAIL", "UNVERIFIED_PHONE", "UNVERIFIED_PHONE_AND_EMAIL"))

    /**
     * Scans values() in order for an exact, case-sensitive match. So "FORBIDDEN" gives FORBIDDEN,
     * and "forbidden" gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String) = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
