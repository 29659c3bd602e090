/*
 * Translates UserImageUploadURLErrorCode between enum constants and the JSON strings in GraphQL
 * responses.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.UserImageUploadURLErrorCode

object UserImageUploadURLErrorCode_ResponseAdapter : Adapter<UserImageUploadURLErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserImageUploadURLErrorCode {
    // Non-null is asserted here, so a null read throws instead of reaching safeValueOf.
    val rawValue = reader.nextString()!!
    return UserImageUploadURLErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserImageUploadURLErrorCode,
  ) {
    // The enum's rawValue is written as is.
    writer.value(value.rawValue)
  }
}
