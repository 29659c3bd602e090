/*
 * Maps RelationshipToChannel between the enum and a JSON string, reading through safeValueOf and
 * writing rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.RelationshipToChannel

object RelationshipToChannel_ResponseAdapter : Adapter<RelationshipToChannel> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RelationshipToChannel {
    // If nextString returns null, the !! throws NullPointerException here.
    val rawValue = reader.nextString()!!
    return RelationshipToChannel.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RelationshipToChannel,
  ) {
    writer.value(value.rawValue)
  }
}
