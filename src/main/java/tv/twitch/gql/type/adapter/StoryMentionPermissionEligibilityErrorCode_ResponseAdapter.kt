/*
 * Converts StoryMentionPermissionEligibilityErrorCode between the enum and its GraphQL string.
 * Reading goes through safeValueOf and writing emits rawValue with no key of its own.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.StoryMentionPermissionEligibilityErrorCode

object StoryMentionPermissionEligibilityErrorCode_ResponseAdapter : Adapter<StoryMentionPermissionEligibilityErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryMentionPermissionEligibilityErrorCode {
    // nextString may return null for a JSON null, which the !! turns into a NullPointerException,
    // so nullable fields need the nullable() wrapper.
    val rawValue = reader.nextString()!!
    return StoryMentionPermissionEligibilityErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoryMentionPermissionEligibilityErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
