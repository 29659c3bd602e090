/*
 * Reads and writes FeedItemType as a GraphQL enum string; each feed input adapter here that writes
 * itemType delegates to this object.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.FeedItemType

object FeedItemType_ResponseAdapter : Adapter<FeedItemType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedItemType {
    // safeValueOf maps the raw string to a FeedItemType, and the !! rejects a null string first.
    val rawValue = reader.nextString()!!
    return FeedItemType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FeedItemType,
  ) {
    writer.value(value.rawValue)
  }
}
