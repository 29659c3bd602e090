/*
 * Converts QuestionAndAnswerSessionStatus to and from JSON strings: fromJson resolves the read
 * text through safeValueOf, and toJson writes the value's rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.QuestionAndAnswerSessionStatus

object QuestionAndAnswerSessionStatus_ResponseAdapter : Adapter<QuestionAndAnswerSessionStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuestionAndAnswerSessionStatus {
    // The !! throws NullPointerException when the reader yields null instead of a string.
    val rawValue = reader.nextString()!!
    return QuestionAndAnswerSessionStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: QuestionAndAnswerSessionStatus,
  ) {
    writer.value(value.rawValue)
  }
}
