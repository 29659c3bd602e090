/*
 * Reads and writes AdRequestContentType as a JSON string: the string is looked up with
 * safeValueOf, and the constant is written as its rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.AdRequestContentType

object AdRequestContentType_ResponseAdapter : Adapter<AdRequestContentType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdRequestContentType {
    // A null input fails at the !! before any lookup happens.
    val rawValue = reader.nextString()!!
    return AdRequestContentType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AdRequestContentType,
  ) {
    writer.value(value.rawValue)
  }
}
