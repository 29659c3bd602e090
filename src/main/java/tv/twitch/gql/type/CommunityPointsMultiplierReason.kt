/*
 * Maps multiplier reason strings to enum constants, with UNKNOWN__ as the fallback for strings
 * outside the schema list.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class CommunityPointsMultiplierReason(
  val rawValue: String,
) {
  SUB_T1("SUB_T1"),
  SUB_T2("SUB_T2"),
  SUB_T3("SUB_T3"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType =
        EnumType("CommunityPointsMultiplierReason", listOf("SUB_T1", "SUB_T2", "SUB_T3"))

    /**
     * Scans every constant by rawValue, so "SUB_T4" matches none and yields UNKNOWN__ instead of
     * throwing.
     */
    fun safeValueOf(rawValue: String): CommunityPointsMultiplierReason =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
