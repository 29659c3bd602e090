/*
 * Mirrors the GraphQL enum SignupForPrimeErrorCode, pairing each entry with its raw wire string.
 */
package com.amazon.gaming.gql.type

import com.apollographql.apollo3.api.EnumType

enum class SignupForPrimeErrorCode(val rawValue: String) {
  INVALID_MARKETPLACE("INVALID_MARKETPLACE"),
  NOT_SIGNED_IN("NOT_SIGNED_IN"),
  NOT_SIGNED_UP_FOR_AMAZON_PRIME("NOT_SIGNED_UP_FOR_AMAZON_PRIME"),
  UNKNOWN("UNKNOWN"),
  /**
   * UNKNOWN__ is a client-side fallback that is absent from type and knownValues.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(name = "SignupForPrimeErrorCode", values = listOf(
        "INVALID_MARKETPLACE", "NOT_SIGNED_IN", "NOT_SIGNED_UP_FOR_AMAZON_PRIME", "UNKNOWN"))

    fun knownValues(): Array<SignupForPrimeErrorCode> = arrayOf(
      INVALID_MARKETPLACE,
      NOT_SIGNED_IN,
      NOT_SIGNED_UP_FOR_AMAZON_PRIME,
      UNKNOWN,
    )

    /**
     * Returns the first entry whose rawValue equals the input exactly. For example,
     * "INVALID_MARKETPLACE" gives INVALID_MARKETPLACE, while an unlisted code gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): SignupForPrimeErrorCode = values().firstOrNull {
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
