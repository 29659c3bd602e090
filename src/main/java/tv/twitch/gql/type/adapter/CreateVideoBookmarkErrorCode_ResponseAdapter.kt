/*
 * Adapts CreateVideoBookmarkErrorCode to JSON: one string token in, resolved with safeValueOf, and
 * the constant's rawValue out.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.CreateVideoBookmarkErrorCode

object CreateVideoBookmarkErrorCode_ResponseAdapter : Adapter<CreateVideoBookmarkErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateVideoBookmarkErrorCode {
    // The !! makes a null string fail with NullPointerException rather than being looked up.
    val rawValue = reader.nextString()!!
    return CreateVideoBookmarkErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateVideoBookmarkErrorCode,
  ) {
    // Writes a bare value, so the caller supplies the field name.
    writer.value(value.rawValue)
  }
}
