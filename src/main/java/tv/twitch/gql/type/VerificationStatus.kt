/*
 * Mirrors the GraphQL VerificationStatus enum. safeValueOf maps any string that equals no rawValue
 * to UNKNOWN__, which is separate from the schema's own UNKNOWN entry.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class VerificationStatus(val rawValue: String) {
  PENDING("PENDING"),

  REJECTED("REJECTED"),

  UNKNOWN("UNKNOWN"),

  VERIFIED("VERIFIED"),

  /**
   * Returned by safeValueOf for raw values that match no other entry
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    val type: EnumType = EnumType("VerificationStatus", listOf("PENDING", "REJECTED", "UNKNOWN",
        "VERIFIED"))

    fun safeValueOf(rawValue: String): VerificationStatus {
      for (value in values()) {
        if (value.rawValue == rawValue) return value
      }
      return UNKNOWN__
    }
  }
}
