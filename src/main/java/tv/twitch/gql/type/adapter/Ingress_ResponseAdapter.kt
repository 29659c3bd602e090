/*
 * Converts Ingress between the enum and its JSON string, using safeValueOf to read and rawValue to
 * write.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.Ingress

object Ingress_ResponseAdapter : Adapter<Ingress> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Ingress {
    // A JSON null here ends in NullPointerException from !! rather than a null result.
    val rawValue = reader.nextString()!!
    return Ingress.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Ingress,
  ) {
    writer.value(value.rawValue)
  }
}
