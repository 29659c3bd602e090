/*
 * Converts FreeformContentType to and from its GraphQL enum string: fromJson reads one string and
 * maps it through safeValueOf, and toJson writes rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.FreeformContentType

object FreeformContentType_ResponseAdapter : Adapter<FreeformContentType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FreeformContentType {
    // A null string stops at !! with NullPointerException, so fromJson never returns null.
    val rawValue = reader.nextString()!!
    return FreeformContentType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FreeformContentType,
  ) {
    writer.value(value.rawValue)
  }
}
