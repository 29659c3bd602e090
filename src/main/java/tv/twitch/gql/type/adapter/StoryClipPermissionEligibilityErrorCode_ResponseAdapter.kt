/*
 * Maps StoryClipPermissionEligibilityErrorCode to and from its GraphQL string form. Reading goes
 * through safeValueOf and writing emits rawValue as a plain JSON string.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.StoryClipPermissionEligibilityErrorCode

object StoryClipPermissionEligibilityErrorCode_ResponseAdapter : Adapter<StoryClipPermissionEligibilityErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryClipPermissionEligibilityErrorCode {
    // The !! turns a JSON null into a NullPointerException, so a nullable field of this enum needs
    // the nullable() wrapper in front of this adapter.
    val rawValue = reader.nextString()!!
    return StoryClipPermissionEligibilityErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoryClipPermissionEligibilityErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
