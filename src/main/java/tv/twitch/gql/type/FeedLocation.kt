/*
 * Enumerates the feed locations known to the schema, with UNKNOWN__ as the client-side fallback
 * for any raw value not listed.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class FeedLocation(
  val rawValue: String
) {
  CLIPS("CLIPS"),
  CLIPS_CATEGORY("CLIPS_CATEGORY"),
  CLIPS_FOLLOWS("CLIPS_FOLLOWS"),
  LIVE("LIVE"),
  LIVE_CATEGORY("LIVE_CATEGORY"),
  LIVE_COLLECTION("LIVE_COLLECTION"),
  LIVE_FOLLOWS("LIVE_FOLLOWS"),
  MOBILE_BROWSE_CLIPS("MOBILE_BROWSE_CLIPS"),
  MOBILE_BROWSE_LIVE("MOBILE_BROWSE_LIVE"),
  /**
   * UNKNOWN is a real schema value that is sent and received as such, distinct from the UNKNOWN__
   * fallback below, which the schema type list leaves out.
   */
  UNKNOWN("UNKNOWN"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("FeedLocation", listOf("CLIPS", "CLIPS_CATEGORY", "CLIPS_FOLLOWS",
        "LIVE", "LIVE_CATEGORY", "LIVE_COLLECTION", "LIVE_FOLLOWS", "MOBILE_BROWSE_CLIPS",
        "MOBILE_BROWSE_LIVE", "UNKNOWN"))

    /**
     * Returns the value corresponding to [rawValue], or [UNKNOWN__] if no value matches.
     */
    fun safeValueOf(rawValue: String): FeedLocation = values().find { it.rawValue == rawValue} ?:
        UNKNOWN__
  }
}
