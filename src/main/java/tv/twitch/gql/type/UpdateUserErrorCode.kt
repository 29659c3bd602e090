/*
 * Maps the error code strings a user update can return onto Kotlin constants, with an extra
 * UNKNOWN__ constant for any string the client does not list. safeValueOf turns a raw string from
 * a response into a constant by comparing it with each constant's rawValue. The companion's
 * EnumType records the names declared for the GraphQL enum. The constants and the names in that
 * list must be kept in step by hand.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * rawValue is the exact string used on the wire. safeValueOf matches on it, not on the Kotlin
 * constant name, although here the two are spelled alike.
 */
enum class UpdateUserErrorCode(
  val rawValue: kotlin.String,
) {
  AUTH_FAILURE("AUTH_FAILURE"),
  DESCRIPTION_FAILED_MODERATION("DESCRIPTION_FAILED_MODERATION"),
  DESCRIPTION_TOO_LONG("DESCRIPTION_TOO_LONG"),
  DISPLAY_NAME_CHANGE_AGAIN("DISPLAY_NAME_CHANGE_AGAIN"),
  DISPLAY_NAME_NOT_AVAILABLE("DISPLAY_NAME_NOT_AVAILABLE"),
  DISPLAY_NAME_ONLY_CAP("DISPLAY_NAME_ONLY_CAP"),
  DISPLAY_NAME_TOO_LONG("DISPLAY_NAME_TOO_LONG"),
  DISPLAY_NAME_TOO_SHORT("DISPLAY_NAME_TOO_SHORT"),
  DISPLAY_NAME_UNEXPECTED_ERR("DISPLAY_NAME_UNEXPECTED_ERR"),
  EMAIL_DISABLED_FOR_REUSE("EMAIL_DISABLED_FOR_REUSE"),
  FILTERED_USER_REQUESTED("FILTERED_USER_REQUESTED"),
  INVALID_BIRTHDAY("INVALID_BIRTHDAY"),
  INVALID_CHARS_IN_DISPLAY_NAME("INVALID_CHARS_IN_DISPLAY_NAME"),
  INVALID_CHARS_IN_LOGIN("INVALID_CHARS_IN_LOGIN"),
  INVALID_EMAIL("INVALID_EMAIL"),
  INVALID_EMAIL_DOMAIN("INVALID_EMAIL_DOMAIN"),
  INVALID_HEX_COLOR("INVALID_HEX_COLOR"),
  INVALID_LAST_LOGIN("INVALID_LAST_LOGIN"),
  INVALID_PARAMETER_COMBINATION("INVALID_PARAMETER_COMBINATION"),
  IP_BLOCKED("IP_BLOCKED"),
  LANGUAGE_NOT_VALID("LANGUAGE_NOT_VALID"),
  LOGIN_BLOCKED("LOGIN_BLOCKED"),
  LOGIN_NOT_AVAILABLE("LOGIN_NOT_AVAILABLE"),
  LOGIN_TOO_LONG("LOGIN_TOO_LONG"),
  LOGIN_TOO_SHORT("LOGIN_TOO_SHORT"),
  LOGIN_USE_BANNED_WORDS("LOGIN_USE_BANNED_WORDS"),
  LOGIN_USE_VARIATION_ON_BANNED_WORDS("LOGIN_USE_VARIATION_ON_BANNED_WORDS"),
  NOT_ALLOWED_TO_CHANGE_EMAIL("NOT_ALLOWED_TO_CHANGE_EMAIL"),
  NOT_ALLOWED_TO_CHANGE_LOGIN("NOT_ALLOWED_TO_CHANGE_LOGIN"),
  NOT_ALLOWED_TO_DELETE_PHONE_NUMBER("NOT_ALLOWED_TO_DELETE_PHONE_NUMBER"),
  NO_PROPERTIES("NO_PROPERTIES"),
  PHONE_NUMBER_ALREADY_EXISTS("PHONE_NUMBER_ALREADY_EXISTS"),
  PHONE_NUMBER_HAS_LETTERS("PHONE_NUMBER_HAS_LETTERS"),
  PHONE_NUMBER_INVALID("PHONE_NUMBER_INVALID"),
  REAUTH_NEEDED("REAUTH_NEEDED"),
  REQUESTS_THROTTLED("REQUESTS_THROTTLED"),
  RESERVATION_NOT_EXITS("RESERVATION_NOT_EXITS"),
  TOO_MANY_REQUESTS("TOO_MANY_REQUESTS"),
  TOO_MANY_USERS_FOR_EMAIL("TOO_MANY_USERS_FOR_EMAIL"),
  /**
   * UNKNOWN is a real code from the list and is distinct from the UNKNOWN__ fallback below.
   */
  UNKNOWN("UNKNOWN"),
  USER_NOT_FOUND("USER_NOT_FOUND"),
  WORK_EMAIL_REQUIRED("WORK_EMAIL_REQUIRED"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  /**
   * UNKNOWN__ is declared as a constant but is absent from the EnumType list, so it exists only on
   * the client side.
   */
  ;

  public companion object {
    /**
     * The list holds the same 42 names as the constants above, in the same order, and leaves out
     * UNKNOWN__. A code added to one place but not the other makes them disagree.
     */
    public val type: EnumType = EnumType("UpdateUserErrorCode", listOf("AUTH_FAILURE",
          "DESCRIPTION_FAILED_MODERATION",
          "DESCRIPTION_TOO_LONG",
          "DISPLAY_NAME_CHANGE_AGAIN",
          "DISPLAY_NAME_NOT_AVAILABLE",
          "DISPLAY_NAME_ONLY_CAP",
          "DISPLAY_NAME_TOO_LONG",
          "DISPLAY_NAME_TOO_SHORT",
          "DISPLAY_NAME_UNEXPECTED_ERR",
          "EMAIL_DISABLED_FOR_REUSE",
          "FILTERED_USER_REQUESTED",
          "INVALID_BIRTHDAY",
          "INVALID_CHARS_IN_DISPLAY_NAME",
          "INVALID_CHARS_IN_LOGIN",
          "INVALID_EMAIL",
          "INVALID_EMAIL_DOMAIN",
          "INVALID_HEX_COLOR",
          "INVALID_LAST_LOGIN",
          "INVALID_PARAMETER_COMBINATION",
          "IP_BLOCKED",
          "LANGUAGE_NOT_VALID",
          "LOGIN_BLOCKED",
          "LOGIN_NOT_AVAILABLE",
          "LOGIN_TOO_LONG",
          "LOGIN_TOO_SHORT",
          "LOGIN_USE_BANNED_WORDS",
          "LOGIN_USE_VARIATION_ON_BANNED_WORDS",
          "NOT_ALLOWED_TO_CHANGE_EMAIL",
          "NOT_ALLOWED_TO_CHANGE_LOGIN",
          "NOT_ALLOWED_TO_DELETE_PHONE_NUMBER",
          "NO_PROPERTIES",
          "PHONE_NUMBER_ALREADY_EXISTS",
          "PHONE_NUMBER_HAS_LETTERS",
          "PHONE_NUMBER_INVALID",
          "REAUTH_NEEDED",
          "REQUESTS_THROTTLED",
          "RESERVATION_NOT_EXITS",
          "TOO_MANY_REQUESTS",
          "TOO_MANY_USERS_FOR_EMAIL",
          "UNKNOWN",
          "USER_NOT_FOUND",
          "WORK_EMAIL_REQUIRED"))

    /**
     * Scans values() in declaration order and returns the first constant whose rawValue equals the
     * input exactly, with case counting. For example, "LOGIN_TOO_LONG" gives LOGIN_TOO_LONG, while
     * "login_too_long" or a new server code gives UNKNOWN__ instead of throwing as valueOf would.
     */
    public fun safeValueOf(rawValue: kotlin.String): UpdateUserErrorCode {
      for (__value in UpdateUserErrorCode.values()) {
        if (__value.rawValue == rawValue) return __value
      }
      // Because values() also holds UNKNOWN__, the input "UNKNOWN__" is matched inside the loop
      // and reaches the same result.
      return UpdateUserErrorCode.UNKNOWN__
    }
  }
}
