/*
 * Maps raw error-code strings to enum constants. UNKNOWN__ catches any code this client does not
 * recognize, so parsing never fails.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class UpdateGuestStarInviteStateErrorCode(
  val rawValue: String
) {
  UNAUTHORIZED("UNAUTHORIZED"),
  UNKNOWN_ERROR("UNKNOWN_ERROR"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The schema descriptor lists only the two real codes and leaves out UNKNOWN__.
     */
    val type: EnumType = EnumType(
      name = "UpdateGuestStarInviteStateErrorCode",
      values = listOf("UNAUTHORIZED", "UNKNOWN_ERROR")
    )

    // Unrecognized raw values map to UNKNOWN__
    fun safeValueOf(rawValue: String) =
        UpdateGuestStarInviteStateErrorCode.values().firstOrNull { it.rawValue == rawValue }
            ?: UNKNOWN__
  }
}
