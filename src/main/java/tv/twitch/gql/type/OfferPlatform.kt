package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Platform of offer listing
 * * `DESKTOP`: The desktop webapp
 * * `IOS`: The iOS app
 * * `ANDROID`: The Android app
 * * `WEB`: Mobile web webapp
 */
enum class OfferPlatform(
  val rawValue: String,
) {
  /**
   * The Android Application
   */
  ANDROID("ANDROID"),

  /**
   * The Desktop WebApp
   */
  DESKTOP("DESKTOP"),

  /**
   * The iOS Application
   */
  IOS("IOS"),

  /**
   * The Mobile WebApp
   */
  WEB("WEB"),

  /**
   * Fallback for platforms not listed here; never part of the schema values.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
        name = "OfferPlatform",
        values = listOf("ANDROID",
        "DESKTOP",
        "IOS",
        "WEB")
    )

    /**
     * Exact, case-sensitive match on rawValue; for example "android" maps to UNKNOWN__, not
     * ANDROID.
     */
    fun safeValueOf(rawValue: String): OfferPlatform = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
