/*
 * Converts GuestStarSessionSelfState between the Kotlin enum and its GraphQL string, mapping read
 * strings through safeValueOf and writing rawValue back.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.GuestStarSessionSelfState

object GuestStarSessionSelfState_ResponseAdapter : Adapter<GuestStarSessionSelfState> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuestStarSessionSelfState {
    // The !! turns a null string into NullPointerException before safeValueOf is called.
    val rawValue = reader.nextString()!!
    return GuestStarSessionSelfState.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GuestStarSessionSelfState,
  ) {
    // Writes a bare string value, so the caller must have written the field name first.
    writer.value(value.rawValue)
  }
}
