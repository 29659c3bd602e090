/*
 * Maps each content policy error code string to an enum constant holding that exact string, with
 * UNKNOWN__ catching codes that are not listed.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 *  Error codes for a failed attempt to set content policy properties.
 */
enum class SetContentPolicyPropertiesErrorCode(
  val rawValue: String,
) {
  ACTIVE_ENFORCEMENT(rawValue = "ACTIVE_ENFORCEMENT"),
  MISSING_OWNER(rawValue = "MISSING_OWNER"),
  REQUESTS_THROTTLED(rawValue = "REQUESTS_THROTTLED"),
  SAME_VALUE(rawValue = "SAME_VALUE"),
  UNKNOWN_ERROR(rawValue = "UNKNOWN_ERROR"),
  /**
   *  UNKNOWN__ is a generated value
   */
  UNKNOWN__(rawValue = "UNKNOWN__"),
  ;

  companion object {
    /**
     * Only the five known raw values form the schema type, so UNKNOWN__ is not part of it.
     */
    val type: EnumType = EnumType("SetContentPolicyPropertiesErrorCode", listOf(
        ACTIVE_ENFORCEMENT.rawValue,
        MISSING_OWNER.rawValue,
        REQUESTS_THROTTLED.rawValue,
        SAME_VALUE.rawValue,
        UNKNOWN_ERROR.rawValue
    ))

    /**
     * Scans all constants in declaration order, so an empty string matches none and returns
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): SetContentPolicyPropertiesErrorCode = 
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
