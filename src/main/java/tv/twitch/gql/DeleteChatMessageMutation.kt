/*
 * Describes one GraphQL mutation that deletes one chat message, identified by channelID and
 * messageID, and returns a status code. Both ids go out as ID! variables through the variables
 * adapter and are placed into one input object in the document text. The reply is read through the
 * response adapter into Data. The outcome arrives as a DeleteChatMessageStatusCode enum value
 * rather than a boolean.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import java.io.IOException

import tv.twitch.gql.adapter.DeleteChatMessageMutation_ResponseAdapter
import tv.twitch.gql.adapter.DeleteChatMessageMutation_VariablesAdapter
import tv.twitch.gql.selections.DeleteChatMessageMutationSelections
import tv.twitch.gql.type.DeleteChatMessageStatusCode

/**
 * Both ids are required strings; the document types them as ID!.
 */
data class DeleteChatMessageMutation(
  val channelID: String,
  val messageID: String,
) : Mutation<DeleteChatMessageMutation.Data> {
  override fun id(): String = "84d3ead2c6fcdf2ed57b0fb30e904b7863850ab6a8f8bc01bbdbe4f34f834f37"

  override fun name(): String = "DeleteChatMessageMutation"

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = DeleteChatMessageMutation_ResponseAdapter.Data.obj()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      = DeleteChatMessageMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Ties the reply shape to the Mutation root type using the generated selections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Mutation.type
  ).selections(DeleteChatMessageMutationSelections.`__root`).build()

  /**
   * deleteChatMessage may be null, but whenever it is present its responseCode is always non-null.
   */
  data class Data(
    val deleteChatMessage: DeleteChatMessage?,
  ) : Mutation.Data

  data class DeleteChatMessage(
    val responseCode: DeleteChatMessageStatusCode,
  )

  companion object {
    /**
     * Built on each access; ${'$'} yields a literal dollar sign so channelID and messageID are not
     * read as Kotlin template expressions.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation DeleteChatMessageMutation(${'$'}channelID: ID!, ${'$'}messageID: ID!) { deleteChatMessage(input: { channelID: ${'$'}channelID messageID: ${'$'}messageID } ) { responseCode } }"
  }
}
