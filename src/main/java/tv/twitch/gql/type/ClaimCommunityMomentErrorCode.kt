/*
 * Holds the error codes of the ClaimCommunityMomentErrorCode GraphQL enum, each constant keeping
 * its wire string in rawValue.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class ClaimCommunityMomentErrorCode(val rawValue: String) {
  ALREADY_CLAIMED("ALREADY_CLAIMED"),
  CLAIM_PERIOD_EXPIRED("CLAIM_PERIOD_EXPIRED"),
  INVALID_MOMENT_ID("INVALID_MOMENT_ID"),
  INVALID_REQUEST("INVALID_REQUEST"),
  UNKNOWN("UNKNOWN"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
        name = "ClaimCommunityMomentErrorCode",
        values = listOf("ALREADY_CLAIMED", "CLAIM_PERIOD_EXPIRED", "INVALID_MOMENT_ID",
            "INVALID_REQUEST", "UNKNOWN")
    )

    /**
     * Exact match over all six constants: "UNKNOWN" stays UNKNOWN, while any unlisted code becomes
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ClaimCommunityMomentErrorCode = values().find {
        it.rawValue == rawValue } ?: UNKNOWN__
  }
}
