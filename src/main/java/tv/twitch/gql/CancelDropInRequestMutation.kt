/*
 * Describes a GraphQL mutation that cancels an active Guest Star drop-in request, using a single
 * input object as its only variable. serializeVariables passes the whole instance to the variables
 * adapter, which writes input as the $input variable. The response adapter parses the reply into
 * Data, which holds an optional result with an optional error. rootField roots the selections at
 * the schema's Mutation type rather than Query.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.CancelDropInRequestMutation_ResponseAdapter
import tv.twitch.gql.adapter.CancelDropInRequestMutation_VariablesAdapter
import tv.twitch.gql.selections.CancelDropInRequestMutationSelections
import tv.twitch.gql.type.CancelGuestStarActiveDropInInput
import tv.twitch.gql.type.CancelGuestStarDropInErrorCode

/**
 * As a data class, two mutations with equal input values are equal and hash alike.
 */
data class CancelDropInRequestMutation(
  val input: CancelGuestStarActiveDropInInput,
) : Mutation<CancelDropInRequestMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = CancelDropInRequestMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = CancelDropInRequestMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    // The Mutation root type is used here because the operation is declared with the mutation
    // keyword.
    return CompiledField.Builder(name = "data", type = tv.twitch.gql.type.Mutation.type)
        .selections(CancelDropInRequestMutationSelections.__root)
        .build()
  }

  data class Data(
    val cancelGuestStarActiveDropIn: CancelGuestStarActiveDropIn?,
  ) : Mutation.Data

  /**
   * The payload exposes only error. A non-null Error always carries a code, since code is not
   * nullable.
   */
  data class CancelGuestStarActiveDropIn(
    val error: Error?,
  )

  data class Error(
    val code: CancelGuestStarDropInErrorCode,
  )

  companion object {
    const val OPERATION_ID: String = "d53f155b175652a231b2fe2363d4972194a503979756173cd0ac0c7354b044e0"

    const val OPERATION_NAME: String = "CancelDropInRequestMutation"

    /**
     * ${'$'} keeps $input as a literal GraphQL variable, typed as a required
     * CancelGuestStarActiveDropInInput.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation CancelDropInRequestMutation(${'$'}input: CancelGuestStarActiveDropInInput!) { cancelGuestStarActiveDropIn(input: ${'$'}input) { error { code } } }"
  }
}
