package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Each rawValue equals its entry name.
 */
enum class AdPlatform(
  val rawValue: String,
) {
  ANDROID_PHONE("ANDROID_PHONE"),

  ANDROID_TABLET("ANDROID_TABLET"),

  IOS_PHONE("IOS_PHONE"),

  IOS_TABLET("IOS_TABLET"),

  /**
   * Returned by [safeValueOf] for raw values that none of the other entries match.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Omits UNKNOWN__, which exists only as the client-side fallback.
     */
    val type: EnumType = EnumType("AdPlatform", listOf("ANDROID_PHONE", "ANDROID_TABLET", "IOS_PHONE", "IOS_TABLET"))

    /**
     * Unmatched raw values, including future ones, yield UNKNOWN__ rather than an exception.
     */
    fun safeValueOf(rawValue: String): AdPlatform = values().find { it.rawValue == rawValue} ?: UNKNOWN__
  }
}
