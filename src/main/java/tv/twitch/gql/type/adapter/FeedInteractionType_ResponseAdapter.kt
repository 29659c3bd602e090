/*
 * Converts FeedInteractionType between its Kotlin enum form and the string form used in GraphQL
 * JSON, reading with safeValueOf and writing rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.FeedInteractionType

object FeedInteractionType_ResponseAdapter : Adapter<FeedInteractionType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedInteractionType {
    // A null string fails the !! with NullPointerException before any enum lookup happens.
    val rawValue = reader.nextString()!!
    return FeedInteractionType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FeedInteractionType,
  ) {
    // Writes a bare string value, so the caller must already have written the field name.
    writer.value(value.rawValue)
  }
}
