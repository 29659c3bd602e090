/*
 * Maps ReactionType between the enum and a JSON string, reading through safeValueOf and writing
 * rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ReactionType

object ReactionType_ResponseAdapter : Adapter<ReactionType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReactionType {
    // If nextString returns null, the !! throws NullPointerException.
    val rawValue = reader.nextString()!!
    return ReactionType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReactionType,
  ) {
    writer.value(value.rawValue)
  }
}
