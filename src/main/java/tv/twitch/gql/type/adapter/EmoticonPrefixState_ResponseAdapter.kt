/*
 * Enum adapter for EmoticonPrefixState: a single JSON string is resolved by safeValueOf, and
 * writing emits the constant's rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.EmoticonPrefixState

object EmoticonPrefixState_ResponseAdapter : Adapter<EmoticonPrefixState> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmoticonPrefixState {
    // If nextString yields null, the !! throws NullPointerException.
    val rawValue = reader.nextString()!!
    return EmoticonPrefixState.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EmoticonPrefixState,
  ) {
    writer.value(value.rawValue)
  }
}
