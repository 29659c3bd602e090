/*
 * Maps GameSort to and from the GraphQL enum string, reading with safeValueOf and writing the
 * value's rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.GameSort

object GameSort_ResponseAdapter : Adapter<GameSort> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameSort {
    // The !! rejects a null token before safeValueOf sees it.
    val rawValue = reader.nextString()!!
    return GameSort.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GameSort,
  ) {
    // Writes a bare string; the caller supplies the key.
    writer.value(value.rawValue)
  }
}
