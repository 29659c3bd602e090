/*
 * Writes a SetNotificationSettingInput as three required string keys, category, platform and
 * settingState, in that order inside a caller-opened object; reading the type throws.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.SetNotificationSettingInput

object SetNotificationSettingInput_InputAdapter : Adapter<SetNotificationSettingInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetNotificationSettingInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SetNotificationSettingInput,
  ) {
    // All three values go through StringAdapter as plain strings, so no enum check is made here;
    // whatever string the caller set is sent as it is.
    writer.name("category")
    StringAdapter.toJson(writer, customScalarAdapters, value.category)
    writer.name("platform")
    StringAdapter.toJson(writer, customScalarAdapters, value.platform)
    writer.name("settingState")
    StringAdapter.toJson(writer, customScalarAdapters, value.settingState)
  }
}
