/*
 * Maps FeedAdType to and from a GraphQL enum string, so reading and writing are symmetric through
 * rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.FeedAdType

object FeedAdType_ResponseAdapter : Adapter<FeedAdType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedAdType {
    // The !! turns a null string from the reader into a NullPointerException instead of passing
    // null to safeValueOf.
    val rawValue = reader.nextString()!!
    return FeedAdType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FeedAdType,
  ) {
    writer.value(value.rawValue)
  }
}
