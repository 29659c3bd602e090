/*
 * Converts Granularity to and from its GraphQL enum string, reading with safeValueOf and writing
 * the rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.Granularity

object Granularity_ResponseAdapter : Adapter<Granularity> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Granularity {
    // The !! makes a null string fail with NullPointerException rather than reach safeValueOf.
    val rawValue = reader.nextString()!!
    return Granularity.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Granularity,
  ) {
    writer.value(value.rawValue)
  }
}
