/*
 * Encodes MilestoneShareStatusType as its rawValue string and decodes a JSON string back with
 * safeValueOf, in a single shared object that keeps no state.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.MilestoneShareStatusType

object MilestoneShareStatusType_ResponseAdapter : Adapter<MilestoneShareStatusType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MilestoneShareStatusType {
    // Expects a string token; a JSON null becomes a NullPointerException through !!.
    val rawValue = reader.nextString()!!
    return MilestoneShareStatusType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MilestoneShareStatusType,
  ) {
    writer.value(value.rawValue)
  }
}
