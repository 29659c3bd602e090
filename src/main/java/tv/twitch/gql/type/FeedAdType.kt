package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Represents the two different feed ad types.
 */
enum class FeedAdType(rawValue: String) {
  FIRST_FEED("FIRST_FEED"),

  /**
   * Inserted in a position after X number of broadcast items have been played.
   */
  MID_FEED("MID_FEED"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__")
  ;

  val rawValue: String

  init {
    this.rawValue = rawValue
  }

  companion object {
    /**
     * UNKNOWN__ is left out because it is a client fallback, not a schema value.
     */
    val type: EnumType = EnumType("FeedAdType", listOf("FIRST_FEED", "MID_FEED"))

    /**
     * Any unmatched string, such as a newer ad type, returns UNKNOWN__ rather than throwing.
     */
    fun safeValueOf(rawValue: String): FeedAdType {
      for (v in values()) {
        if (v.rawValue == rawValue) {
          return v
        }
      }
      return UNKNOWN__
    }
  }
}
