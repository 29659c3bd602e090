/*
 * Maps UserImageUploadFormat to and from its JSON string form.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.UserImageUploadFormat

object UserImageUploadFormat_ResponseAdapter : Adapter<UserImageUploadFormat> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserImageUploadFormat {
    // The enum is looked up by safeValueOf from the raw string; a null string stops at the !! with
    // an exception.
    val rawValue = reader.nextString()!!
    return UserImageUploadFormat.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserImageUploadFormat,
  ) {
    // Writing emits rawValue as a JSON string.
    writer.value(value.rawValue)
  }
}
