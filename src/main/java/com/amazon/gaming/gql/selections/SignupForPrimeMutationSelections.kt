/*
 * Builds the selection tree for the signupForPrime mutation, which takes no arguments and requests
 * a nullable error plus a nullable status.
 */
package com.amazon.gaming.gql.selections

import com.amazon.gaming.gql.type.SignupForPrimeError
import com.amazon.gaming.gql.type.SignupForPrimeErrorCode
import com.amazon.gaming.gql.type.SignupForPrimePayload
import com.amazon.gaming.gql.type.SignupForPrimeStatus
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

object SignupForPrimeMutationSelections {
  /**
   * The error object, when present, carries a non-null code.
   */
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = SignupForPrimeErrorCode.type.notNull()
    ).build()
  )

  private val __signupForPrime: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "error",
      type = SignupForPrimeError.type
    ).selections(
      selections = __error
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = SignupForPrimeStatus.type
    ).build()
  )

  /**
   * signupForPrime itself is nullable and nests the error and status selections beneath it.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "signupForPrime",
      type = SignupForPrimePayload.type
    ).selections(
      selections = __signupForPrime
    ).build()
  )
}
