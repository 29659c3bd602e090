package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Type of an emote asset, which is the type of the image file for the emote asset.
 */
public enum class EmoteAssetType(
  public val rawValue: String,
) {
  /**
   * Emote is animated.
   */
  ANIMATED("ANIMATED"),

  /**
   * Emote is static.
   */
  STATIC("STATIC"),

  /**
   * UNKNOWN is a real schema value, and it is listed in the type's known values.
   */
  UNKNOWN("UNKNOWN"),

  /**
   * UNKNOWN__ is only a client-side fallback for unrecognised values, so it is left out of the
   * schema list below.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("EmoteAssetType", listOf("ANIMATED", "STATIC", "UNKNOWN"))

    /**
     * This does a linear scan by exact, case-sensitive match, and never throws; for example "GIF"
     * returns UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): EmoteAssetType = EmoteAssetType.values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
