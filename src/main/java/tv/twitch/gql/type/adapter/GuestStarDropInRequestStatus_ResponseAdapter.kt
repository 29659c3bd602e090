/*
 * Converts GuestStarDropInRequestStatus between the Kotlin enum and the GraphQL string, mapping
 * read strings through safeValueOf and writing rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.GuestStarDropInRequestStatus

object GuestStarDropInRequestStatus_ResponseAdapter : Adapter<GuestStarDropInRequestStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuestStarDropInRequestStatus {
    // The !! turns a null string into NullPointerException, so fromJson never returns null.
    val rawValue = reader.nextString()!!
    return GuestStarDropInRequestStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GuestStarDropInRequestStatus,
  ) {
    // Only the value is written; the field name comes from the caller.
    writer.value(value.rawValue)
  }
}
