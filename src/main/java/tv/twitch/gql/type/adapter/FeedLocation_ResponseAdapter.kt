/*
 * Converts FeedLocation to and from the GraphQL enum string, using safeValueOf when reading and
 * rawValue when writing.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.FeedLocation

object FeedLocation_ResponseAdapter : Adapter<FeedLocation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedLocation {
    // The !! throws NullPointerException when the reader yields no string, so a null location
    // never reaches safeValueOf.
    val rawValue = reader.nextString()!!
    return FeedLocation.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FeedLocation,
  ) {
    writer.value(value.rawValue)
  }
}
