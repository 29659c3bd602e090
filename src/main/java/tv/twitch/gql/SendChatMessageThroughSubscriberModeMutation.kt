/*
 * Describes one GraphQL mutation for the Apollo Kotlin runtime. The constructor holds the input
 * variable, and serializeVariables writes it as JSON. document() and id() supply the operation
 * text and identifier sent with the request. The reply goes through adapter() into the nested
 * Data, SendChatMessageThroughSubscriberMode and Error classes, whose fields mirror the selection
 * set in OPERATION_DOCUMENT.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.SendChatMessageThroughSubscriberModeMutation_ResponseAdapter
import tv.twitch.gql.adapter.SendChatMessageThroughSubscriberModeMutation_VariablesAdapter
import tv.twitch.gql.selections.SendChatMessageThroughSubscriberModeMutationSelections
import tv.twitch.gql.type.SendChatMessageThroughSubscriberModeInput
import tv.twitch.gql.type.SendCopoMessageErrorCode

/**
 * Send a chat message in this broadcaster's channel only available to subscriber
 */
data class SendChatMessageThroughSubscriberModeMutation(
    val input: SendChatMessageThroughSubscriberModeInput,
) : Mutation<SendChatMessageThroughSubscriberModeMutation.Data> {
  /**
   * obj() wraps the generated Data adapter so the response's data object is read into Data; every
   * level of the nested result may come back null.
   */
  override fun adapter(): Adapter<Data> = SendChatMessageThroughSubscriberModeMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = "c693432ccd5aa35548b9890e8590bc93824d67c8432ad1548332e1c168decb91"

  override fun name(): String = "SendChatMessageThroughSubscriberModeMutation"

  /**
   * Roots the compiled selection tree at the Mutation type under the name data, with the generated
   * selections listing which fields the response holds.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Mutation.type)
      .selections(SendChatMessageThroughSubscriberModeMutationSelections.__root)
      .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SendChatMessageThroughSubscriberModeMutation_VariablesAdapter.toJson(writer,
        customScalarAdapters, this)
  }

  /**
   * A null sendChatMessageThroughSubscriberMode means the field came back null. A non-null one
   * whose error is null means no error object was returned.
   */
  data class Data(
    val sendChatMessageThroughSubscriberMode: SendChatMessageThroughSubscriberMode?,
  ) : Mutation.Data

  data class SendChatMessageThroughSubscriberMode(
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
     * A getter, so the text is produced on each read. The backslash keeps $input as a GraphQL
     * variable instead of a Kotlin string template.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation SendChatMessageThroughSubscriberModeMutation(\$input: SendChatMessageThroughSubscriberModeInput!) { sendChatMessageThroughSubscriberMode(input: \$input) { error { code } } }"
  }
}
