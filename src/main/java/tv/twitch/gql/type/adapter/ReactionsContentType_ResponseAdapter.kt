/*
 * Converts ReactionsContentType to and from JSON strings. Both input adapters shown here that have
 * a contentType field also write it through this object.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ReactionsContentType

object ReactionsContentType_ResponseAdapter : Adapter<ReactionsContentType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReactionsContentType {
    // The !! throws NullPointerException when the reader returns null.
    val rawValue = reader.nextString()!!
    return ReactionsContentType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReactionsContentType,
  ) {
    writer.value(value.rawValue)
  }
}
