/*
 * Converts FollowUserErrorCode between its Kotlin enum and the string a GraphQL response carries,
 * via safeValueOf on read and rawValue on write.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.FollowUserErrorCode

object FollowUserErrorCode_ResponseAdapter : Adapter<FollowUserErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowUserErrorCode {
    // The !! throws NullPointerException if the reader returns no string for this field.
    val rawValue = reader.nextString()!!
    return FollowUserErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FollowUserErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
