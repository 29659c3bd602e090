/*
 * Describes a GraphQL mutation, taking no input, that asks the server to sign the current user up
 * for Prime and reads back a status or an error code. An Apollo Kotlin client sends id, document
 * and name, and parses the reply with adapter into Data, SignupForPrime and Error. Because the
 * class has no properties, every instance is equal to every other.
 */
package com.amazon.gaming.gql

import com.amazon.gaming.gql.adapter.SignupForPrimeMutation_ResponseAdapter
import com.amazon.gaming.gql.selections.SignupForPrimeMutationSelections
import com.amazon.gaming.gql.type.SignupForPrimeErrorCode
import com.amazon.gaming.gql.type.SignupForPrimeStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class SignupForPrimeMutation : Mutation<SignupForPrimeMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField = CompiledField.Builder("data",
      com.amazon.gaming.gql.type.Mutation.type).selections(SignupForPrimeMutationSelections.__root).build()

  /**
   * Left empty because the document declares no variables, so there is nothing to write.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
  }

  override fun adapter(): Adapter<Data> = SignupForPrimeMutation_ResponseAdapter.Data.obj()

  data class Data(
    val signupForPrime: SignupForPrime?
  ) : Mutation.Data

  /**
   * Both fields are nullable, so callers must handle a reply with only a status, only an error, or
   * neither.
   */
  data class SignupForPrime(
    val error: Error?,
    val status: SignupForPrimeStatus?
  )

  data class Error(
    val code: SignupForPrimeErrorCode
  )

  /**
   * Equality goes by class alone, so any two instances are equal; hashCode returns the same
   * class-based value for each, keeping the two consistent.
   */
  override fun equals(other: Any?): Boolean = other != null &&
      other::class == SignupForPrimeMutation::class

  override fun hashCode(): Int = SignupForPrimeMutation::class.hashCode()

  companion object {
    const val OPERATION_ID: String =
        "d029084bf933645f2b6ebb3f9892f332834dd6992f499a9d6cb82f997cb2ef5b"

    const val OPERATION_NAME: String = "SignupForPrimeMutation"

    val OPERATION_DOCUMENT: String
      get() = "mutation SignupForPrimeMutation { signupForPrime { error { code } status } }"
  }
}
