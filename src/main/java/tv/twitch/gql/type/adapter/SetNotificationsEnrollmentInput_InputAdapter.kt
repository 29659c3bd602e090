/*
 * Writes a SetNotificationsEnrollmentInput: channelID, enrollmentType and isEnrolled are always
 * written, and storiesSettingState only when the caller set it. Enum fields are delegated to their
 * own response adapters, and reading the type throws.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.SetNotificationsEnrollmentInput

object SetNotificationsEnrollmentInput_InputAdapter : Adapter<SetNotificationsEnrollmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetNotificationsEnrollmentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SetNotificationsEnrollmentInput,
  ) {
    writer.name("channelID")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelID)
    writer.name("enrollmentType")
    // The enrollment type is serialized by EnrollmentType_ResponseAdapter, so its string form
    // comes from that adapter.
    EnrollmentType_ResponseAdapter.toJson(writer, customScalarAdapters, value.enrollmentType)
    writer.name("isEnrolled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isEnrolled)
    // An Optional.Absent value skips both the key and the value, so the field is left out of the
    // request entirely; this differs from sending an explicit null.
    if (value.storiesSettingState is Optional.Present) {
      writer.name("storiesSettingState")
      // present() unwraps the Optional.Present, and nullable() lets a present null be written as a
      // JSON null; a non-null value goes through
      // StoriesChannelNotificationSettingState_ResponseAdapter as its rawValue.
      StoriesChannelNotificationSettingState_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.storiesSettingState)
    }
  }
}
