package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * List of possible error codes returned from trying to update a SocialMedia
 */
enum class UpdateSocialMediaError(
  val rawValue: String
) {
  FAILED_TITLE_MODERATION(rawValue = "FAILED_TITLE_MODERATION"),
  INVALID_URL(rawValue = "INVALID_URL"),
  NOT_FOUND(rawValue = "NOT_FOUND"),
  TITLE_TOO_LONG(rawValue = "TITLE_TOO_LONG"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__(rawValue = "UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      name = "UpdateSocialMediaError",
      values = listOf(
        "FAILED_TITLE_MODERATION",
        "INVALID_URL",
        "NOT_FOUND",
        "TITLE_TOO_LONG"
      )
    )

    /**
     * Unknown raw strings become UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): UpdateSocialMediaError = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
