package com.amazon.gaming.gql.fragment

import com.amazon.gaming.gql.type.PrimeSignupStatus
import com.apollographql.apollo3.api.Executable

/**
 * Fields typed nullable mirror nullable schema fields; the three non-null ones must always be
 * present in a response.
 */
data class AmazonCurrentUserFragment(
  val id: String?,
  val fullName: String?,
  val isAmazonPrime: Boolean,
  val isTwitchPrime: Boolean,
  val primeSignupStatus: PrimeSignupStatus,
  /**
   * URL to confirm a user owns the mobile number.
   */
  val mobileVerificationUrl: String?,
) : Executable.Data
