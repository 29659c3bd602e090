/*
 * Converts GuestStarInviteReadyState between the Kotlin enum and its GraphQL string, mapping read
 * strings through safeValueOf and writing rawValue back.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.GuestStarInviteReadyState

object GuestStarInviteReadyState_ResponseAdapter : Adapter<GuestStarInviteReadyState> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuestStarInviteReadyState {
    // A null string fails the !! with NullPointerException, so the returned state is never null.
    val rawValue = reader.nextString()!!
    return GuestStarInviteReadyState.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GuestStarInviteReadyState,
  ) {
    // Only the string value is written; the caller has already named the field.
    writer.value(value.rawValue)
  }
}
