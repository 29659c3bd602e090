/*
 * Lists the reasons a guest-star drop-in can fail, decoded from raw GraphQL strings.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class SetGuestStarDropInErrorCode (
  val rawValue: String
) {
  FAILED_PRECONDITION("FAILED_PRECONDITION"),
  HOST_CHANNEL_OFFLINE("HOST_CHANNEL_OFFLINE"),
  HOST_MAX_DROP_INS("HOST_MAX_DROP_INS"),
  HOST_NOT_ACCEPTING_DROP_INS("HOST_NOT_ACCEPTING_DROP_INS"),
  INVALID_ARGUMENT("INVALID_ARGUMENT"),
  OWN_CHANNEL_DROP_IN("OWN_CHANNEL_DROP_IN"),
  PHONE_VERIFICATION_MISSING("PHONE_VERIFICATION_MISSING"),
  SESSION_FULL("SESSION_FULL"),
  UNAUTHORIZED("UNAUTHORIZED"),
  /**
   * UNKNOWN is one of the schema's listed values, so it is separate from UNKNOWN__, which stands
   * for any string this client does not recognize.
   */
  UNKNOWN("UNKNOWN"),
  USER_NOT_FAVORITED("USER_NOT_FAVORITED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The schema list holds every constant except UNKNOWN__.
     */
    val type: EnumType = EnumType(
      name = "SetGuestStarDropInErrorCode",
      values = listOf("FAILED_PRECONDITION", "HOST_CHANNEL_OFFLINE", "HOST_MAX_DROP_INS",
          "HOST_NOT_ACCEPTING_DROP_INS", "INVALID_ARGUMENT", "OWN_CHANNEL_DROP_IN",
          "PHONE_VERIFICATION_MISSING", "SESSION_FULL", "UNAUTHORIZED", "UNKNOWN",
          "USER_NOT_FAVORITED")
    )

    /**
     * For example, "UNKNOWN" maps to UNKNOWN, while "TIMEOUT" matches no rawValue and maps to
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): SetGuestStarDropInErrorCode = values().firstOrNull { it.rawValue == rawValue} ?: UNKNOWN__
  }
}
