/*
 * Converts ExtensionState between the enum and one JSON string token: safeValueOf on the way in,
 * rawValue on the way out.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ExtensionState

object ExtensionState_ResponseAdapter : Adapter<ExtensionState> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExtensionState {
    // The !! rejects a null result with NullPointerException, so safeValueOf only ever sees a
    // string.
    val rawValue = reader.nextString()!!
    return ExtensionState.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ExtensionState,
  ) {
    writer.value(value.rawValue)
  }
}
