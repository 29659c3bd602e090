/*
 * Reads and writes ClipCreationState as a single JSON string, mapping it through safeValueOf and
 * rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ClipCreationState

object ClipCreationState_ResponseAdapter : Adapter<ClipCreationState> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipCreationState {
    // The !! makes a null from the reader throw instead of yielding a state.
    val rawValue = reader.nextString()!!
    return ClipCreationState.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ClipCreationState,
  ) {
    writer.value(value.rawValue)
  }
}
