/*
 * Maps prediction restriction strings to enum constants; the schema type lists only three values,
 * and UNKNOWN__ catches everything else.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class UserPredictionEventRestriction(val rawValue: String) {
  CAN_MANAGE_PREDICTIONS("CAN_MANAGE_PREDICTIONS"),

  CATEGORY_REGION_LOCKED("CATEGORY_REGION_LOCKED"),

  REGION_LOCKED("REGION_LOCKED"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("UserPredictionEventRestriction",
        listOf("CAN_MANAGE_PREDICTIONS", "CATEGORY_REGION_LOCKED", "REGION_LOCKED"))

    /**
     * Searches values() in order for a matching rawValue, so an unlisted string such as "OTHER"
     * returns UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): UserPredictionEventRestriction = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
