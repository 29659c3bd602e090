/*
 * Maps the GraphQL TrackingPixelType enum to Kotlin; any raw value besides DAR, DCM or SIZMEK
 * decodes as UNKNOWN__ rather than failing.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 *  Types of third party tracking pixel integrations
 */
enum class TrackingPixelType(val rawValue: String) {
  DAR("DAR"),
  DCM("DCM"),
  SIZMEK("SIZMEK"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      "TrackingPixelType", 
      listOf("DAR", "DCM", "SIZMEK")
    )

    /**
     * Compares rawValue exactly, so "dcm" yields UNKNOWN__, not DCM.
     */
    fun safeValueOf(rawValue: String): TrackingPixelType {
      for (pixelType in TrackingPixelType.values()) {
        if (pixelType.rawValue == rawValue) return pixelType
      }
      return UNKNOWN__
    }
  }
}
