/*
 * Sends one whisper through a GraphQL mutation run by Apollo Kotlin. The class carries the single
 * input variable and writes it as JSON through its variables adapter. It then reads the reply into
 * the nested Data, SendWhisper, Error and Message classes, whose shape mirrors the selection set
 * in OPERATION_DOCUMENT.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import java.io.IOException

import tv.twitch.gql.adapter.SendWhisperMutation_ResponseAdapter
import tv.twitch.gql.adapter.SendWhisperMutation_VariablesAdapter
import tv.twitch.gql.selections.SendWhisperMutationSelections
import tv.twitch.gql.type.SendWhisperErrorCode
import tv.twitch.gql.type.SendWhisperInput

data class SendWhisperMutation(
    val input: SendWhisperInput
) : Mutation<SendWhisperMutation.Data> {
  /**
   * Fixed operation id that Apollo can send in place of the document text, so it stays tied to
   * OPERATION_DOCUMENT.
   */
  override fun id(): String = "cf18b746add78449ee8fe6e6629701c8f805ee8fdfdc12f7c30e3c0be346b666"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "SendWhisperMutation"

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit =
      SendWhisperMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = SendWhisperMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Mutation.Companion.type
  ).selections(
      SendWhisperMutationSelections.__root
  ).build()

  data class Data(
    val sendWhisper: SendWhisper?
  ) : Mutation.Data

  /**
   * Either part may be null: a reply can carry an error code, a message id, or neither, so callers
   * should check both.
   */
  data class SendWhisper(
    val error: Error?,
    val message: Message?
  )

  data class Error(
    val code: SendWhisperErrorCode
  )

  data class Message(
    val id: String
  )

  companion object {
    val OPERATION_DOCUMENT: String =
        "mutation SendWhisperMutation(\$input: SendWhisperInput!) { sendWhisper(input: \$input) { error { code } message { id } } }"
  }
}
