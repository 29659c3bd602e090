/*
 * Maps the ChatVerificationMode GraphQL enum values ALL, NONE and PARTIAL to constants, with
 * UNKNOWN__ as the fallback.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * ChatVerificationMode defines how much chat verification is required
 */
enum class ChatVerificationMode(val rawValue: String) {
  ALL("ALL"),
  NONE("NONE"),
  PARTIAL("PARTIAL"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
        name = "ChatVerificationMode",
        values = listOf("ALL", "NONE", "PARTIAL")
    )

    /**
     * Unmatched strings, such as "FULL", resolve to UNKNOWN__ instead of null.
     */
    fun safeValueOf(rawValue: String): ChatVerificationMode = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
