/*
 * Maps UnmodUserErrorCode to and from a JSON string: the parsed text goes through safeValueOf and
 * the written text comes from rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.UnmodUserErrorCode

object UnmodUserErrorCode_ResponseAdapter : Adapter<UnmodUserErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnmodUserErrorCode {
    // A null string is rejected by !! with a NullPointerException; any non-null text is passed on
    // as it is.
    val rawValue = reader.nextString()!!
    return UnmodUserErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UnmodUserErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
