/*
 * Reads ActivationState from a JSON string through safeValueOf and writes it back as the
 * constant's rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ActivationState

object ActivationState_ResponseAdapter : Adapter<ActivationState> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivationState {
    // A null string hits the !! and throws. Any non-null string is left for safeValueOf to map.
    val rawValue = reader.nextString()!!
    return ActivationState.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ActivationState,
  ) {
    writer.value(value.rawValue)
  }
}
