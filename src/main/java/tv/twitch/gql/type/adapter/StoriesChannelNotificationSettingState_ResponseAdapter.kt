/*
 * Converts StoriesChannelNotificationSettingState to and from a JSON string;
 * SetNotificationsEnrollmentInput_InputAdapter wraps it with nullable() and present() to write
 * storiesSettingState.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.StoriesChannelNotificationSettingState

object StoriesChannelNotificationSettingState_ResponseAdapter : Adapter<StoriesChannelNotificationSettingState> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoriesChannelNotificationSettingState {
    // Only non-null strings are accepted here; a null token throws at the !!, so callers that need
    // null must wrap the adapter with nullable().
    val rawValue = reader.nextString()!!
    return StoriesChannelNotificationSettingState.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoriesChannelNotificationSettingState,
  ) {
    writer.value(value.rawValue)
  }
}
