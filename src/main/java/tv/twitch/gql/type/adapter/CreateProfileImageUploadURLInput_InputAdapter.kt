/*
 * Serializes CreateProfileImageUploadURLInput as two always-present fields, format then userID,
 * into an object the caller opened; fromJson just throws.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.CreateProfileImageUploadURLInput

object CreateProfileImageUploadURLInput_InputAdapter : Adapter<CreateProfileImageUploadURLInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateProfileImageUploadURLInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateProfileImageUploadURLInput,
  ) {
    writer.name("format")
    // The format value goes through UserImageUploadFormat_ResponseAdapter.toJson, the same adapter
    // the banner upload input uses for its format.
    UserImageUploadFormat_ResponseAdapter.toJson(writer, customScalarAdapters, value.format)
    writer.name("userID")
    // userID is a required string, written with StringAdapter.
    StringAdapter.toJson(writer, customScalarAdapters, value.userID)
  }
}
