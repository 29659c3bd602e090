/*
 * Adapts this object's enum type for the Apollo JSON layer: the read side resolves the current
 * string token through safeValueOf, and the write side outputs rawValue. customScalarAdapters is
 * accepted but unused in both directions.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.TwitchProvidedBackgroundType

object TwitchProvidedBackgroundType_ResponseAdapter : Adapter<TwitchProvidedBackgroundType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TwitchProvidedBackgroundType {
    // safeValueOf receives the raw text unchanged; no trimming or case change is applied first.
    val rawValue = reader.nextString()!!
    return TwitchProvidedBackgroundType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TwitchProvidedBackgroundType,
  ) {
    writer.value(value.rawValue)
  }
}
