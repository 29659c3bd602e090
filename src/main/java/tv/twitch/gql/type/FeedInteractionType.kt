package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class FeedInteractionType(rawValue: String) {
  /**
   * Blocks broadcaster or category
   */
  FEED_BLOCK("FEED_BLOCK"),

  /**
   * User completed playing a feed item
   */
  FEED_COMPLETION("FEED_COMPLETION"),

  /**
   * Disable Notification
   */
  FEED_DISABLE_NOTIFICATION("FEED_DISABLE_NOTIFICATION"),

  /**
   * User dislikes a vod that is not live
   */
  FEED_DISLIKE("FEED_DISLIKE"),

  /**
   * Enable Notification
   */
  FEED_ENABLE_NOTIFICATION("FEED_ENABLE_NOTIFICATION"),

  /**
   * User follows a broadcaster or category
   */
  FEED_FOLLOW("FEED_FOLLOW"),

  /**
   * Records the item was impressed in the feed
   */
  FEED_IMPRESSION("FEED_IMPRESSION"),

  /**
   * User likes a vod that is not live
   */
  FEED_LIKE("FEED_LIKE"),

  /**
   * User clicks on a broadcaster from the feed
   */
  FEED_NAV_CHANNEL("FEED_NAV_CHANNEL"),

  /**
   * User clicks on a live broadcast from the feed
   */
  FEED_NAV_LIVESTREAM("FEED_NAV_LIVESTREAM"),

  /**
   * User is not interested in a broadcaster or category
   */
  FEED_NOT_INTERESTED("FEED_NOT_INTERESTED"),

  /**
   * Pause trigger
   */
  FEED_PAUSE("FEED_PAUSE"),

  /**
   * User can report content in the popup menu
   */
  FEED_REPORT("FEED_REPORT"),

  /**
   * Tracks activation of share button in popup menu
   */
  FEED_SHARE("FEED_SHARE"),

  /**
   * User clicks switch location for location prompt
   */
  FEED_SWITCH_LOCATION("FEED_SWITCH_LOCATION"),

  /**
   * User un-dislikes a vod that is not live
   */
  FEED_UNDISLIKE("FEED_UNDISLIKE"),

  /**
   * User unfollows a broadcaster or category
   */
  FEED_UNFOLLOW("FEED_UNFOLLOW"),

  /**
   * User un-likes a vod that is not live
   */
  FEED_UNLIKE("FEED_UNLIKE"),

  /**
   * Unpause trigger
   */
  FEED_UNPAUSE("FEED_UNPAUSE"),

  /**
   * User clicks on content in the feed (broadcaster, live broadcast, video)
   */
  FEED_WATCH("FEED_WATCH"),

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
     * Must list the same twenty values as the constants above, in the same order, leaving out
     * UNKNOWN__; add any new schema value both here and as a constant.
     */
    val type: EnumType = EnumType("FeedInteractionType", listOf("FEED_BLOCK", "FEED_COMPLETION",
        "FEED_DISABLE_NOTIFICATION", "FEED_DISLIKE", "FEED_ENABLE_NOTIFICATION", "FEED_FOLLOW",
        "FEED_IMPRESSION", "FEED_LIKE", "FEED_NAV_CHANNEL", "FEED_NAV_LIVESTREAM",
        "FEED_NOT_INTERESTED", "FEED_PAUSE", "FEED_REPORT", "FEED_SHARE", "FEED_SWITCH_LOCATION",
        "FEED_UNDISLIKE", "FEED_UNFOLLOW", "FEED_UNLIKE", "FEED_UNPAUSE", "FEED_WATCH"))

    /**
     * Any string not in the list, for example a newer interaction type, returns UNKNOWN__ rather
     * than throwing.
     */
    fun safeValueOf(rawValue: String): FeedInteractionType {
      for (v in values()) {
        if (v.rawValue == rawValue) {
          return v
        }
      }
      return UNKNOWN__
    }
  }
}
