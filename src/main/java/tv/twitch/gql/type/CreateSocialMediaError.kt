/*
 * Maps social media error strings to enum constants, with UNKNOWN__ as the fallback for any
 * unmatched string.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class CreateSocialMediaError(public val rawValue: String) {
  FAILED_TITLE_MODERATION("FAILED_TITLE_MODERATION"),
  INVALID_URL("INVALID_URL"),
  TITLE_TOO_LONG("TITLE_TOO_LONG"),
  TOO_MANY("TOO_MANY"),
  /**
   * Fallback constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "CreateSocialMediaError",
      values = listOf(
        "FAILED_TITLE_MODERATION",
        "INVALID_URL",
        "TITLE_TOO_LONG",
        "TOO_MANY"
      )
    )

    /**
     * Returns the first constant whose rawValue equals the input exactly. For example, "TOO_MANY"
     * gives TOO_MANY, but "TOO MANY" gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): CreateSocialMediaError = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
