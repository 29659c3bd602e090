/*
 * Mirrors the GraphQL enum WhisperPermissionType in Kotlin, and each constant keeps its schema
 * string in rawValue.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

public enum class WhisperPermissionType(
  public val rawValue: String,
) {
  NOT_PERMITTED("NOT_PERMITTED"),
  NOT_RESTRICTED("NOT_RESTRICTED"),
  PERMITTED("PERMITTED"),
  TEMPORARY("TEMPORARY"),
  /**
   * An enum value that is not publicly exposed.
   */
  UNKNOWN__("UNKNOWN__"),

  ;

  public companion object {
    /**
     * Only the four schema values are listed, so UNKNOWN__ is a client-side fallback.
     */
    public val type: EnumType = EnumType("WhisperPermissionType", listOf("NOT_PERMITTED",
        "NOT_RESTRICTED", "PERMITTED", "TEMPORARY"))

    /**
     * Matching is exact, so "PERMITTED" yields PERMITTED, while "permitted" or an unlisted value
     * yields UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): WhisperPermissionType = values().firstOrNull {
      it.rawValue == rawValue } ?: UNKNOWN__
  }
}
