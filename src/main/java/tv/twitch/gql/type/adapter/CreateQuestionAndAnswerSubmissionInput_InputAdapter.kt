/*
 * Writes CreateQuestionAndAnswerSubmissionInput as two required string fields, message and
 * sessionID, into a JSON object opened by the caller.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.CreateQuestionAndAnswerSubmissionInput

object CreateQuestionAndAnswerSubmissionInput_InputAdapter : Adapter<CreateQuestionAndAnswerSubmissionInput> {
  /**
   * This type is only written, so any attempt to read it throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateQuestionAndAnswerSubmissionInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateQuestionAndAnswerSubmissionInput,
  ) {
    // Neither field is Optional, so both are always written, message first.
    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
    writer.name("sessionID")
    StringAdapter.toJson(writer, customScalarAdapters, value.sessionID)
  }
}
