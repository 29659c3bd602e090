/*
 * Mirrors the GraphQL enum SignupForPrimeStatus, which has only two schema values.
 */
package com.amazon.gaming.gql.type

import com.apollographql.apollo3.api.EnumType

enum class SignupForPrimeStatus(val rawValue: String) {
  IS_ALREADY_TWITCH_PRIME("IS_ALREADY_TWITCH_PRIME"),
  SIGN_UP_STARTED("SIGN_UP_STARTED"),
  /**
   * This enum has no UNKNOWN entry, so every unmatched string lands on this client-side fallback.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(name = "SignupForPrimeStatus", values =
        listOf("IS_ALREADY_TWITCH_PRIME", "SIGN_UP_STARTED"))

    fun knownValues(): Array<SignupForPrimeStatus> = arrayOf(
      IS_ALREADY_TWITCH_PRIME,
      SIGN_UP_STARTED,
    )

    /**
     * For example, "SIGN_UP_STARTED" gives SIGN_UP_STARTED, while "UNKNOWN" gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): SignupForPrimeStatus = values().firstOrNull {
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
