/*
 * Holds the error codes a discovery-preference update can report, mapping raw GraphQL strings to
 * Kotlin constants.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class SetDiscoveryPreferenceErrorCode (
  val rawValue: String
) {
  INVALID_REQUEST("INVALID_REQUEST"),
  RESOURCE_EXHAUSTED("RESOURCE_EXHAUSTED"),
  UNKNOWN_ERROR("UNKNOWN_ERROR"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "SetDiscoveryPreferenceErrorCode",
      values = listOf("INVALID_REQUEST", "RESOURCE_EXHAUSTED", "UNKNOWN_ERROR")
    )

    /**
     * Scans the constants by rawValue; a string that matches none, such as "TIMEOUT", falls back
     * to UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): SetDiscoveryPreferenceErrorCode = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
