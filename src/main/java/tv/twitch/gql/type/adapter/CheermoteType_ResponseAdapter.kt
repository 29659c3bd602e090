/*
 * Reads and writes CheermoteType as one JSON string, passing read text to safeValueOf and writing
 * rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.CheermoteType

object CheermoteType_ResponseAdapter : Adapter<CheermoteType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheermoteType {
    // The !! turns a null from the reader into an exception.
    val rawValue = reader.nextString()!!
    return CheermoteType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CheermoteType,
  ) {
    writer.value(value.rawValue)
  }
}
