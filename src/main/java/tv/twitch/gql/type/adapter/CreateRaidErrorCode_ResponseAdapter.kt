/*
 * Reads CreateRaidErrorCode from a JSON string through safeValueOf and writes it back as its
 * rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.CreateRaidErrorCode

object CreateRaidErrorCode_ResponseAdapter : Adapter<CreateRaidErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateRaidErrorCode {
    val rawValue = reader.nextString()!!
    return CreateRaidErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateRaidErrorCode,
  ) {
    // The value is written as a bare string, so the field name must already be on the writer.
    writer.value(value.rawValue)
  }
}
