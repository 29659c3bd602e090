/*
 * Lists the exemption kinds of the schema for a resource restriction, mapping raw strings to
 * constants with a fallback.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class ResourceRestrictionExemptionType(val rawValue: String) {
  ALL("ALL"),
  CHANNEL_MODERATOR("CHANNEL_MODERATOR"),
  CHANNEL_VIP("CHANNEL_VIP"),
  ORGANIZATION_MEMBER("ORGANIZATION_MEMBER"),
  PREVIEW("PREVIEW"),
  PRODUCT("PRODUCT"),
  SITE_ADMIN("SITE_ADMIN"),
  STAFF("STAFF"),
  UNKNOWN("UNKNOWN"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * UNKNOWN is a real schema value here and UNKNOWN__ is not, so safeValueOf("UNKNOWN") returns
     * UNKNOWN, while an unlisted string such as "ADMIN" returns UNKNOWN__.
     */
    val type: EnumType = EnumType(
      "ResourceRestrictionExemptionType",
      listOf("ALL", "CHANNEL_MODERATOR", "CHANNEL_VIP", "ORGANIZATION_MEMBER", "PREVIEW", "PRODUCT", "SITE_ADMIN", "STAFF",
          "UNKNOWN")
    )

    fun safeValueOf(rawValue: String): ResourceRestrictionExemptionType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
