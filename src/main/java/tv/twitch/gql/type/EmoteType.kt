package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Different types of emotes.
 */
public enum class EmoteType(
  public val rawValue: String,
) {
  /**
   * Emote that is redeemable by watching an archived stream (VoD).
   */
  ARCHIVE("ARCHIVE"),

  /**
   * Emote that is redeemable with Bits.
   */
  BITS_BADGE_TIERS("BITS_BADGE_TIERS"),

  /**
   * Emote that is redeemable with channel points.
   */
  CHANNEL_POINTS("CHANNEL_POINTS"),

  /**
   * Emote that is redeemable with a follow.
   */
  FOLLOWER("FOLLOWER"),

  /**
   * Emote that is available globally.
   */
  GLOBALS("GLOBALS"),

  /**
   * Emote that is redeemable from a Hype Train.
   */
  HYPE_TRAIN("HYPE_TRAIN"),

  /**
   * Emote that is temporarily redeemable.
   */
  LIMITED_TIME("LIMITED_TIME"),

  /**
   * Emote that is redeemable by MegaCommerce.
   */
  MEGA_COMMERCE("MEGA_COMMERCE"),

  /**
   * Emote that is redeemable by Prime.
   */
  PRIME("PRIME"),

  /**
   * Emote that is redeemable as a font.
   */
  SMILIES("SMILIES"),

  /**
   * Emote that is redeemable by subscribing.
   */
  SUBSCRIPTIONS("SUBSCRIPTIONS"),

  /**
   * Emote that is redeemable by a Turbo subscription.
   */
  TURBO("TURBO"),

  /**
   * Emote that is redeemable by enrolling in Twitch's second factor identification.
   */
  TWO_FACTOR("TWO_FACTOR"),

  /**
   * UNKNOWN is sent by the server as a real value, unlike UNKNOWN__.
   */
  UNKNOWN("UNKNOWN"),

  /**
   * UNKNOWN__ is the client fallback returned by safeValueOf, and it must never be sent to the
   * server.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * This list must name every schema value except UNKNOWN__; add any new server value both here
     * and as a constant above.
     */
    public val type: EnumType = EnumType("EmoteType", listOf("ARCHIVE", "BITS_BADGE_TIERS", "CHANNEL_POINTS", "FOLLOWER", "GLOBALS", "HYPE_TRAIN", "LIMITED_TIME", "MEGA_COMMERCE", "PRIME", "SMILIES", "SUBSCRIPTIONS", "TURBO", "TWO_FACTOR", "UNKNOWN"))

    /**
     * Matching is exact and case-sensitive, so "turbo" returns UNKNOWN__, not TURBO.
     */
    public fun safeValueOf(rawValue: String): EmoteType = EmoteType.values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
