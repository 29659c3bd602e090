/*
 * Describes a GraphQL mutation that submits a required VerifyContactMethodInput and reads back a
 * single isSuccess flag. Apollo sends OPERATION_DOCUMENT or its id, writes input through the
 * variables adapter, and parses the reply into Data with the response adapter.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.VerifyContactMethodMutation_ResponseAdapter
import tv.twitch.gql.adapter.VerifyContactMethodMutation_VariablesAdapter
import tv.twitch.gql.selections.VerifyContactMethodMutationSelections
import tv.twitch.gql.type.VerifyContactMethodInput

data class VerifyContactMethodMutation(val input: VerifyContactMethodInput) :
    Mutation<VerifyContactMethodMutation.Data> {
  public override fun document(): String = OPERATION_DOCUMENT

  /**
   * This name keeps the Mutation suffix, matching the operation name declared in
   * OPERATION_DOCUMENT.
   */
  public override fun name(): String = "VerifyContactMethodMutation"

  /**
   * This id is paired with OPERATION_DOCUMENT, so any change to the document text needs a matching
   * id.
   */
  public override fun id(): String = "050f23013019b5d45ce2ff2ad6b159955edbfd72f1d8fab356c28dab2caf7bc8"

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Mutation.type
  ).selections(selections = VerifyContactMethodMutationSelections.__root)
    .build()

  public override fun adapter(): Adapter<Data> =
      VerifyContactMethodMutation_ResponseAdapter.Data.obj()

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    VerifyContactMethodMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public companion object {
    public val OPERATION_DOCUMENT: String
      get() = "mutation VerifyContactMethodMutation(${'$'}input: VerifyContactMethodInput!) { verifyContactMethod(input: ${'$'}input) { isSuccess } }"
  }

  /**
   * verifyContactMethod is nullable, so a null payload has to be told apart from isSuccess being
   * false.
   */
  public data class Data(
    public val verifyContactMethod: VerifyContactMethod?,
  ) : Mutation.Data

  public data class VerifyContactMethod(
    public val isSuccess: Boolean,
  )
}
