/*
 * Converts GiftType to and from its GraphQL enum string, using safeValueOf on read and rawValue on
 * write.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.GiftType

object GiftType_ResponseAdapter : Adapter<GiftType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GiftType {
    // The !! throws NullPointerException when no string is read, before any lookup.
    val rawValue = reader.nextString()!!
    return GiftType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GiftType,
  ) {
    writer.value(value.rawValue)
  }
}
