/*
 * Converts BatchStoriesByIdErrorCode to and from one JSON string: fromJson passes the text to
 * safeValueOf, and toJson writes the constant's rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.BatchStoriesByIdErrorCode

object BatchStoriesByIdErrorCode_ResponseAdapter : Adapter<BatchStoriesByIdErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BatchStoriesByIdErrorCode {
    // The !! makes a null from the reader throw instead of returning a constant.
    val rawValue = reader.nextString()!!
    return BatchStoriesByIdErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BatchStoriesByIdErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
