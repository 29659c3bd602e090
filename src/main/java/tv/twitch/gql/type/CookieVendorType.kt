/*
 * Maps cookie vendor categories to constants, with a schema descriptor of the three listed values
 * and a lookup defaulting to UNKNOWN__.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class CookieVendorType(public val rawValue: String) {
  ADVERTISING("ADVERTISING"),
  ANALYTICS("ANALYTICS"),
  ESSENTIAL("ESSENTIAL"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("CookieVendorType", listOf("ADVERTISING", "ANALYTICS", "ESSENTIAL"))

    /**
     * For example, "ESSENTIAL" returns ESSENTIAL and "OTHER" returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): CookieVendorType = values().firstOrNull { it.rawValue ==
        rawValue } ?: CookieVendorType.UNKNOWN__
  }
}
