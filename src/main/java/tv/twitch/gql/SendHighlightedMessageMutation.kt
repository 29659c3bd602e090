/*
 * Describes the mutation that sends a highlighted chat message, in the form Apollo Kotlin expects.
 * serializeVariables writes the SendHighlightedChatMessageInput held by the constructor as the
 * request variable. document() and id() identify the operation, and adapter() parses the reply
 * into Data, SendHighlightedChatMessage and Error, following the selection set in
 * OPERATION_DOCUMENT.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.SendHighlightedMessageMutation_ResponseAdapter
import tv.twitch.gql.adapter.SendHighlightedMessageMutation_VariablesAdapter
import tv.twitch.gql.selections.SendHighlightedMessageMutationSelections
import tv.twitch.gql.type.SendCopoMessageErrorCode
import tv.twitch.gql.type.SendHighlightedChatMessageInput

data class SendHighlightedMessageMutation(
    val input: SendHighlightedChatMessageInput,
) : Mutation<SendHighlightedMessageMutation.Data> {
  /**
   * obj() wraps the generated Data adapter so the reply's data object is read into Data.
   */
  override fun adapter(): Adapter<Data> = SendHighlightedMessageMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = "9f1b1e06e52d036aea00d4d350b0254801af507fcb57c6b272c9eb652d7aa676"

  override fun name(): String = "SendHighlightedMessageMutation"

  override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Mutation.type)
      .selections(SendHighlightedMessageMutationSelections.__root)
      .build()

  /**
   * Delegates to the generated variables adapter, which writes the input property as the $input
   * variable the document declares.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SendHighlightedMessageMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val sendHighlightedChatMessage: SendHighlightedChatMessage?,
  ) : Mutation.Data

  /**
   * Both this object and its error may be null. A null error means no error object was returned,
   * and code can still be null inside an error that is present.
   */
  data class SendHighlightedChatMessage(
    /**
     * Error code, if any, from sending the message.
     */
    val error: Error?,
  )

  /**
   * Error code, if any, from sending the message.
   */
  data class Error(
    val code: SendCopoMessageErrorCode?,
  )

  companion object {
    /**
     * Requests only error.code, so a reply tells the caller nothing beyond whether and why sending
     * failed.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation SendHighlightedMessageMutation(\$input: SendHighlightedChatMessageInput!) { sendHighlightedChatMessage(input: \$input) { error { code } } }"
  }
}
