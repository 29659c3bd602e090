/*
 * Reads DropCampaignStatus from one JSON string via safeValueOf and writes it back as that
 * constant's rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.DropCampaignStatus

object DropCampaignStatus_ResponseAdapter : Adapter<DropCampaignStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DropCampaignStatus {
    // Kotlin's !! rejects a null from nextString with a NullPointerException.
    val rawValue = reader.nextString()!!
    return DropCampaignStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DropCampaignStatus,
  ) {
    writer.value(value.rawValue)
  }
}
