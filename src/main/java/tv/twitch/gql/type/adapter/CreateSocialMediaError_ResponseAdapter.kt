/*
 * Reads CreateSocialMediaError from a single JSON string via safeValueOf and writes it back as
 * that constant's rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.CreateSocialMediaError

object CreateSocialMediaError_ResponseAdapter : Adapter<CreateSocialMediaError> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateSocialMediaError {
    // Kotlin's !! makes a null result from nextString throw rather than reach safeValueOf.
    val rawValue = reader.nextString()!!
    return CreateSocialMediaError.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateSocialMediaError,
  ) {
    // Writes just the value token, so the field name has to come from the caller.
    writer.value(value.rawValue)
  }
}
