/*
 * Converts CreateQuestionAndAnswerSubmissionErrorCode between its enum value and the JSON string
 * carrying it: safeValueOf reads, rawValue writes.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.CreateQuestionAndAnswerSubmissionErrorCode

object CreateQuestionAndAnswerSubmissionErrorCode_ResponseAdapter : Adapter<CreateQuestionAndAnswerSubmissionErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateQuestionAndAnswerSubmissionErrorCode {
    // A null from nextString hits the !! and throws NullPointerException, so fields that may be
    // null need a wrapped adapter.
    val rawValue = reader.nextString()!!
    return CreateQuestionAndAnswerSubmissionErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateQuestionAndAnswerSubmissionErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
