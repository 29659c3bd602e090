/*
 * Mirrors the GraphQL enum LinkTwitchAccountErrorCode as a Kotlin enum whose entries each carry
 * their wire string. safeValueOf turns a raw string into an entry and falls back to UNKNOWN__ when
 * nothing matches.
 */
package com.amazon.gaming.gql.type

import com.apollographql.apollo3.api.EnumType

enum class LinkTwitchAccountErrorCode(val rawValue: String) {
  ACCOUNT_UNAVAILABLE("ACCOUNT_UNAVAILABLE"),
  INVALID_PARAMETER("INVALID_PARAMETER"),
  INVALID_TOKEN("INVALID_TOKEN"),
  /**
   * User is not signed-in.
   */
  NOT_SIGNED_IN("NOT_SIGNED_IN"),
  NO_TOKEN_PROVIDED("NO_TOKEN_PROVIDED"),
  TOO_MANY_LINKS("TOO_MANY_LINKS"),
  TWITCH_ACCOUNT_ALREADY_LINKED("TWITCH_ACCOUNT_ALREADY_LINKED"),
  UNKNOWN("UNKNOWN"),
  /**
   * UNKNOWN__ is a client-side catch-all that is kept out of both type and knownValues. It differs
   * from UNKNOWN, which is a real schema value.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(name = "LinkTwitchAccountErrorCode", values = listOf(
        "ACCOUNT_UNAVAILABLE", "INVALID_PARAMETER", "INVALID_TOKEN", "NOT_SIGNED_IN",
        "NO_TOKEN_PROVIDED", "TOO_MANY_LINKS", "TWITCH_ACCOUNT_ALREADY_LINKED", "UNKNOWN"))

    fun knownValues(): Array<LinkTwitchAccountErrorCode> = arrayOf(
      ACCOUNT_UNAVAILABLE,
      INVALID_PARAMETER,
      INVALID_TOKEN,
      NOT_SIGNED_IN,
      NO_TOKEN_PROVIDED,
      TOO_MANY_LINKS,
      TWITCH_ACCOUNT_ALREADY_LINKED,
      UNKNOWN,
    )

    /**
     * Compares case-sensitively against every entry, UNKNOWN__ included. For example,
     * "TOO_MANY_LINKS" yields TOO_MANY_LINKS, "UNKNOWN" yields UNKNOWN, and "RATE_LIMITED" yields
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): LinkTwitchAccountErrorCode = values().firstOrNull {
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
