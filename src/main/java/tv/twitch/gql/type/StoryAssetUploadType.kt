/*
 * Enumerates the asset kinds an upload input may name, with UNKNOWN__ as the fallback entry.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

public enum class StoryAssetUploadType(
  public val rawValue: String,
) {
  GRADIENT("GRADIENT"),
  IMAGE("IMAGE"),
  TEXT("TEXT"),
  /**
   * Fallback for enum values introduced after this library version was released
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType(
      name = "StoryAssetUploadType",
      values = listOf(
        "GRADIENT",
        "IMAGE",
        "TEXT") 
      )

    /**
     * Exact rawValue match: "TEXT" gives TEXT, while unmatched strings such as "text" give
     * UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): StoryAssetUploadType = values().firstOrNull {
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
