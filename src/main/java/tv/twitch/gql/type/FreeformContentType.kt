package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class FreeformContentType(
  val rawValue: String
) {
  CHANNEL("CHANNEL"),
  CLIP("CLIP"),
  /**
   * Fallback value for when codegen needs to handle a value it doesn't know about.
   * Using this constant instead of referencing by name makes your code forward compatible if we add new values.
   */
  UNKNOWN__("UNKNOWN__");

  public companion object {
    /**
     * Known raw values only, without UNKNOWN__; it is private, so nothing outside this companion
     * reads it.
     */
    private val type: EnumType = EnumType("FreeformContentType", listOf("CHANNEL", "CLIP"))
    /**
     * Exact string match; any unlisted value such as a new server type maps to UNKNOWN__ rather
     * than failing.
     */
    public fun safeValueOf(rawValue: String): FreeformContentType = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
