/*
 * Holds the content-type values as enum constants, pairing a schema type descriptor with a lookup
 * that turns an unlisted raw string into UNKNOWN__ instead of failing.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class ContentPolicyPropertiesContentType(public val rawValue: String) {
  CONTENT_TYPE_CHANNEL("CONTENT_TYPE_CHANNEL"),
  CONTENT_TYPE_HIGHLIGHT("CONTENT_TYPE_HIGHLIGHT"),
  CONTENT_TYPE_PAST_BROADCAST("CONTENT_TYPE_PAST_BROADCAST"),
  CONTENT_TYPE_UNSET("CONTENT_TYPE_UNSET"),
  CONTENT_TYPE_UPLOAD("CONTENT_TYPE_UPLOAD"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * UNKNOWN__ is left out of this list of schema values.
     */
    val type: EnumType = EnumType("ContentPolicyPropertiesContentType", listOf(
        "CONTENT_TYPE_CHANNEL", "CONTENT_TYPE_HIGHLIGHT", "CONTENT_TYPE_PAST_BROADCAST",
        "CONTENT_TYPE_UNSET", "CONTENT_TYPE_UPLOAD"))

    /**
     * Does a linear, case-sensitive scan of values(): "CONTENT_TYPE_HIGHLIGHT" gives
     * CONTENT_TYPE_HIGHLIGHT, while "highlight" gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String):
        ContentPolicyPropertiesContentType = values().firstOrNull { it.rawValue == rawValue } ?:
        ContentPolicyPropertiesContentType.UNKNOWN__
  }
}
