/*
 * Maps the restriction type strings of the schema to enum constants, with UNKNOWN__ as the
 * fallback for unlisted strings.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class ResourceRestrictionType(val rawValue: String) {
  ALL_ACCESS_PASS("ALL_ACCESS_PASS"),
  ORGANIZATION_ACCESS_ONLY("ORGANIZATION_ACCESS_ONLY"),
  SUB_ONLY_LIVE("SUB_ONLY_LIVE"),
  UNKNOWN("UNKNOWN"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * This list ends with the schema's own UNKNOWN but leaves out the fallback UNKNOWN__.
     */
    val type: EnumType = EnumType(
      "ResourceRestrictionType",
      listOf("ALL_ACCESS_PASS", "ORGANIZATION_ACCESS_ONLY", "SUB_ONLY_LIVE", "UNKNOWN")
    )

    fun safeValueOf(rawValue: String): ResourceRestrictionType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
