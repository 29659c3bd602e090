package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * The reason why a user is ineligible for an offer
 */
enum class OfferIneligibilityReasonCode(
  val rawValue: String,
) {
  /**
   * User has already purchased offer
   */
  ALREADY_PURCHASED("ALREADY_PURCHASED"),

  /**
   * User's chat message has been held by AutoMod
   */
  AUTOMOD_HELD("AUTOMOD_HELD"),

  /**
   * Could Not Fetch Channel Information
   */
  CHANNEL_NOT_FOUND("CHANNEL_NOT_FOUND"),

  /**
   * Eligibility is restricted by a channel setting
   */
  CHANNEL_SETTINGS("CHANNEL_SETTINGS"),

  /**
   * User's device could not be verified.
   */
  COULD_NOT_VERIFY("COULD_NOT_VERIFY"),

  /**
   * User's message was not emote only
   */
  EMOTE_ONLY("EMOTE_ONLY"),

  /**
   * User does not match the `followers_only` setting.
   */
  FOLLOWERS_ONLY("FOLLOWERS_ONLY"),

  /**
   * User must be following the channel to meet the `followers_only` setting.
   */
  FOLLOWERS_ONLY_ZERO("FOLLOWERS_ONLY_ZERO"),

  /**
   * Locale does not meet the requirements for purchase
   */
  INELIGIBLE_PURCHASER_LOCALE("INELIGIBLE_PURCHASER_LOCALE"),

  /**
   * Designated gift recipient is ineligible to receive the gift
   */
  INELIGIBLE_RECIPIENT("INELIGIBLE_RECIPIENT"),

  /**
   * Maximum monetization token balance has been reached
   */
  MAX_TOKEN_BALANCE("MAX_TOKEN_BALANCE"),

  /**
   * User's message contains disallowed characters
   */
  MESSAGE_BAD_CHARACTERS("MESSAGE_BAD_CHARACTERS"),

  /**
   * User's message was a duplicate
   */
  MESSAGE_DUPLICATE("MESSAGE_DUPLICATE"),

  /**
   * User is not allowed to send a message in this channel
   */
  MESSAGE_NOT_ALLOWED("MESSAGE_NOT_ALLOWED"),

  /**
   * An error occurred while validating the message
   */
  MESSAGE_REJECTED("MESSAGE_REJECTED"),

  /**
   * Default value indicating eligibility
   */
  NONE("NONE"),

  /**
   * A generic error message
   */
  OTHER("OTHER"),

  /**
   * User has a pending on-hold subscription
   */
  PENDING_ON_HOLD_SUBSCRIPTION("PENDING_ON_HOLD_SUBSCRIPTION"),

  /**
   * Raw value is kept exactly as the server sends it; renaming the string would stop matching.
   */
  R9K_MODE("R9K_MODE"),

  /**
   * User must wait longer to meet the `slow_mode` setting
   */
  SLOW_MODE("SLOW_MODE"),

  /**
   * User must be subscribed to the channel to meet the `subs_only` setting.
   */
  SUBS_ONLY("SUBS_ONLY"),

  /**
   * User is banned from the channel
   */
  USER_BANNED("USER_BANNED"),

  /**
   * User has been blocked
   */
  USER_BLOCKED("USER_BLOCKED"),

  /**
   * User was not found
   */
  USER_NOT_FOUND("USER_NOT_FOUND"),

  /**
   * User is suspended
   */
  USER_SUSPENDED("USER_SUSPENDED"),

  /**
   * User is timed out from the channel
   */
  USER_TIMED_OUT("USER_TIMED_OUT"),

  /**
   * User is warned
   */
  USER_WARNED("USER_WARNED"),

  VERIFIED_ACCOUNT("VERIFIED_ACCOUNT"),

  /**
   * Client-side fallback for reasons added to the schema later; it is absent from the values list
   * so it is never sent.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The list must contain every constant except UNKNOWN__, spelled exactly like each rawValue; a
     * missing entry here leaves the schema description out of step with the enum.
     */
    val type: EnumType = EnumType(
        name = "OfferIneligibilityReasonCode",
        values = listOf("ALREADY_PURCHASED",
        "AUTOMOD_HELD",
        "CHANNEL_NOT_FOUND",
        "CHANNEL_SETTINGS",
        "COULD_NOT_VERIFY",
        "EMOTE_ONLY",
        "FOLLOWERS_ONLY",
        "FOLLOWERS_ONLY_ZERO",
        "INELIGIBLE_PURCHASER_LOCALE",
        "INELIGIBLE_RECIPIENT",
        "MAX_TOKEN_BALANCE",
        "MESSAGE_BAD_CHARACTERS",
        "MESSAGE_DUPLICATE",
        "MESSAGE_NOT_ALLOWED",
        "MESSAGE_REJECTED",
        "NONE",
        "OTHER",
        "PENDING_ON_HOLD_SUBSCRIPTION",
        "R9K_MODE",
        "SLOW_MODE",
        "SUBS_ONLY",
        "USER_BANNED",
        "USER_BLOCKED",
        "USER_NOT_FOUND",
        "USER_SUSPENDED",
        "USER_TIMED_OUT",
        "USER_WARNED",
        "VERIFIED_ACCOUNT")
    )

    /**
     * Linear search over all constants per call; an unrecognised reason, such as one newer than
     * this client, becomes UNKNOWN__ rather than an exception. NONE means eligible, so callers
     * should not treat UNKNOWN__ as NONE.
     */
    fun safeValueOf(rawValue: String): OfferIneligibilityReasonCode = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
