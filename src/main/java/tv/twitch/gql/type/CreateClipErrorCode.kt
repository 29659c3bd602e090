/*
 * Enumerates the failure codes clip creation can report, alongside a schema descriptor of the
 * twelve listed codes and a lookup that maps any other string to UNKNOWN__.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class CreateClipErrorCode(public val rawValue: String) {
  CATEGORY_NOT_CLIPPABLE("CATEGORY_NOT_CLIPPABLE"),
  CHANNEL_BANNED("CHANNEL_BANNED"),
  CHANNEL_NOT_CLIPPABLE("CHANNEL_NOT_CLIPPABLE"),
  CHANNEL_NOT_LIVE("CHANNEL_NOT_LIVE"),
  DJ_CATEGORY_NOT_CLIPPABLE("DJ_CATEGORY_NOT_CLIPPABLE"),
  PARTICIPATING_DJ_CHANNEL_NOT_CLIPPABLE("PARTICIPATING_DJ_CHANNEL_NOT_CLIPPABLE"),
  REQUEST_THROTTLED("REQUEST_THROTTLED"),
  /**
   * A listed code in its own right, so keep it apart from the UNKNOWN__ fallback when matching on
   * results.
   */
  UNKNOWN("UNKNOWN"),
  USER_BANNED("USER_BANNED"),
  USER_RESTRICTED("USER_RESTRICTED"),
  USER_TIMED_OUT("USER_TIMED_OUT"),
  VIDEO_SUBONLY("VIDEO_SUBONLY"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("CreateClipErrorCode", listOf(
        "CATEGORY_NOT_CLIPPABLE", "CHANNEL_BANNED", "CHANNEL_NOT_CLIPPABLE", "CHANNEL_NOT_LIVE",
        "DJ_CATEGORY_NOT_CLIPPABLE", "PARTICIPATING_DJ_CHANNEL_NOT_CLIPPABLE", "REQUEST_THROTTLED",
        "UNKNOWN", "USER_BANNED", "USER_RESTRICTED", "USER_TIMED_OUT", "VIDEO_SUBONLY"))

    /**
     * Walks values() for an exact rawValue match: "REQUEST_THROTTLED" returns REQUEST_THROTTLED,
     * and "UNKNOWN" returns UNKNOWN.
     */
    fun safeValueOf(rawValue: String): CreateClipErrorCode = values().firstOrNull { it.rawValue ==
        rawValue } ?: CreateClipErrorCode.UNKNOWN__
  }
}
