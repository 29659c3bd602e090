/*
 * Describes a GraphQL mutation that sends a channel ID and a target login to the unmodUser field
 * and reads back only an optional error code. Apollo writes the two constructor fields as request
 * variables through serializeVariables, sends OPERATION_DOCUMENT or id(), and decodes the reply
 * with adapter() into the nested Data, UnmodUser and Error classes.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.adapter.UnmodUserMutation_ResponseAdapter
import tv.twitch.gql.adapter.UnmodUserMutation_VariablesAdapter
import tv.twitch.gql.selections.UnmodUserMutationSelections
import tv.twitch.gql.type.UnmodUserErrorCode

data class UnmodUserMutation(
  val channelID: String,
  val targetLogin: String
) : Mutation<UnmodUserMutation.Data> {

  override fun adapter(): Adapter<Data> = UnmodUserMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = "16b48568f08887900f699a8c4a3cf96c981838770457a5ed382c14148cfe31eb"

  override fun name(): String = "UnmodUserMutation"

  /**
   * The selections here and the query text in OPERATION_DOCUMENT describe the same fields, so
   * changing one without the other leaves them out of step.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Mutation.type)
    .selections(UnmodUserMutationSelections.__root)
    .build()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = UnmodUserMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Both unmodUser and its error are nullable, so a caller must check each level before reading
   * code.
   */
  data class Data(
    val unmodUser: UnmodUser?
  ) : Mutation.Data

  data class UnmodUser(
    val error: Error?
  )

  data class Error(
    val code: UnmodUserErrorCode
  )

  companion object {
    /**
     * The backslash-dollar escapes keep the GraphQL variable markers literal instead of becoming
     * Kotlin string templates.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation UnmodUserMutation(\$channelID: ID!, \$targetLogin: String!) { unmodUser(input: { channelID: \$channelID targetLogin: \$targetLogin } ) { error { code } } }"
  }
}
