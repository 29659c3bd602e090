package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class RevokeVIPErrorCode(
  val rawValue: String
) {
  /**
   * Channel could not be found.
   */
  CHANNEL_NOT_FOUND("CHANNEL_NOT_FOUND"),
  /**
   * User is not permitted to complete the operation.
   */
  FORBIDDEN("FORBIDDEN"),
  /**
   * User to revoke VIP from could not be found.
   */
  REVOKEE_NOT_FOUND("REVOKEE_NOT_FOUND"),
  /**
   * User to revoke VIP from is not a VIP of the channel.
   */
  REVOKEE_NOT_VIP("REVOKEE_NOT_VIP"),
  /**
   * Fallback only; no server value is expected to carry this name.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * UNKNOWN__ is left out of this list because it is a client-side fallback, not a schema value.
     */
    val type: EnumType =
        EnumType("RevokeVIPErrorCode", listOf("CHANNEL_NOT_FOUND", "FORBIDDEN",
        "REVOKEE_NOT_FOUND", "REVOKEE_NOT_VIP"))

    /**
     * Unmatched or newer server codes map to UNKNOWN__ instead of throwing, unlike valueOf.
     */
    fun safeValueOf(rawValue: String): RevokeVIPErrorCode {
      for (e in values()) {
        if (e.rawValue == rawValue) return e
      }
      return UNKNOWN__
    }
  }
}
