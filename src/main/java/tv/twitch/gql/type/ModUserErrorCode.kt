package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * ModUser Error Message Type
 */
enum class ModUserErrorCode(
  val rawValue: String,
) {
  /**
   * Specified channel not found
   */
  CHANNEL_NOT_FOUND("CHANNEL_NOT_FOUND"),

  /**
   * You don't have permission to mod for other users in this channel
   */
  FORBIDDEN("FORBIDDEN"),

  /**
   * User is already a mod
   */
  TARGET_ALREADY_MOD("TARGET_ALREADY_MOD"),

  /**
   * User is already chat-banned
   */
  TARGET_IS_CHAT_BANNED("TARGET_IS_CHAT_BANNED"),

  /**
   * User to be modded not found
   */
  TARGET_NOT_FOUND("TARGET_NOT_FOUND"),

  /**
   * Placeholder for codes this client does not know; it is not listed in the schema values below.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
        name = "ModUserErrorCode",
        values = listOf("CHANNEL_NOT_FOUND",
        "FORBIDDEN",
        "TARGET_ALREADY_MOD",
        "TARGET_IS_CHAT_BANNED",
        "TARGET_NOT_FOUND")
    )

    /**
     * Matches the raw string exactly and case-sensitively; any unmatched string, including empty,
     * maps to UNKNOWN__ instead of throwing like valueOf.
     */
    fun safeValueOf(rawValue: String): ModUserErrorCode = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
