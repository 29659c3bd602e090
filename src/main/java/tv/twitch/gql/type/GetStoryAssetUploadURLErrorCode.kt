/*
 * Maps the error codes of the story asset upload mutation, with UNKNOWN__ catching strings no
 * other entry matches.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

public enum class GetStoryAssetUploadURLErrorCode(
  public val rawValue: String,
) {
  FILE_FORMAT_UNSUPPORTED("FILE_FORMAT_UNSUPPORTED"),
  MISSING_INPUT("MISSING_INPUT"),
  UNKNOWN("UNKNOWN"),
  /**
   * Fallback for enum values introduced after this library version was released
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * The schema value list leaves out UNKNOWN__, so only three names are listed here.
     */
    public val type: EnumType = EnumType(
      name = "GetStoryAssetUploadURLErrorCode",
      values = listOf(
        "FILE_FORMAT_UNSUPPORTED",
        "MISSING_INPUT",
        "UNKNOWN") 
      )

    /**
     * Scans entries for an exact, case-sensitive rawValue match; "MISSING_INPUT" gives
     * MISSING_INPUT, while "missing_input" falls through to UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): GetStoryAssetUploadURLErrorCode = values().firstOrNull {
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
