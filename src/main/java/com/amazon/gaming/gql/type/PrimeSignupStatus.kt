/*
 * Mirrors the GraphQL enum PrimeSignupStatus, pairing each entry with its raw wire string.
 */
package com.amazon.gaming.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Status of user account signing up for Prime.
 */
enum class PrimeSignupStatus(val rawValue: String) {
  FAILED("FAILED"),
  MOBILE_VERIFICATION_REQUIRED("MOBILE_VERIFICATION_REQUIRED"),
  PENDING("PENDING"),
  SUCCEEDED("SUCCEEDED"),
  UNKNOWN("UNKNOWN"),
  /**
   * UNKNOWN__ is a client-side fallback that is absent from type and knownValues.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(name = "PrimeSignupStatus", values = listOf("FAILED",
        "MOBILE_VERIFICATION_REQUIRED", "PENDING", "SUCCEEDED", "UNKNOWN"))

    fun knownValues(): Array<PrimeSignupStatus> = arrayOf(
      FAILED,
      MOBILE_VERIFICATION_REQUIRED,
      PENDING,
      SUCCEEDED,
      UNKNOWN,
    )

    /**
     * Returns the first entry whose rawValue equals the input exactly. For example, "PENDING"
     * gives PENDING, while "pending" gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): PrimeSignupStatus = values().firstOrNull {
      it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
