package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class FeedItemType(
  val rawValue: String
) {
  AD("AD"),
  CLIP("CLIP"),
  LIVESTREAM("LIVESTREAM"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * UNKNOWN__ is left out of the schema list because it exists only as the client-side fallback
     * for unrecognised values.
     */
    val type: EnumType = EnumType("FeedItemType", listOf("AD",
        "CLIP", "LIVESTREAM"))

    /**
     * Returns the value corresponding to [rawValue], or [UNKNOWN__] if no value matches.
     */
    fun safeValueOf(rawValue: String): FeedItemType = values().find { it.rawValue == rawValue} ?:
        UNKNOWN__
  }
}
