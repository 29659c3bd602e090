/*
 * Maps the GuestStarSlotStatus enum to and from a single JSON string. The object keeps no state,
 * so one shared instance serves every call.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.GuestStarSlotStatus

object GuestStarSlotStatus_ResponseAdapter : Adapter<GuestStarSlotStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuestStarSlotStatus {
    // Reads one string token. The !! throws NullPointerException if that token is a JSON null.
    val rawValue = reader.nextString()!!
    return GuestStarSlotStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GuestStarSlotStatus,
  ) {
    writer.value(value.rawValue)
  }
}
