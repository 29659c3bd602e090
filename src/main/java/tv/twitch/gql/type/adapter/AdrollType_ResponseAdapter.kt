/*
 * Converts AdrollType to and from its GraphQL string form: fromJson reads one JSON string and
 * looks it up with safeValueOf, and toJson writes the value's rawValue back.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.AdrollType

object AdrollType_ResponseAdapter : Adapter<AdrollType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdrollType {
    // The !! throws if the reader yields null, so a null here fails instead of producing an
    // AdrollType.
    val rawValue = reader.nextString()!!
    return AdrollType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AdrollType,
  ) {
    writer.value(value.rawValue)
  }
}
