/*
 * Serializes SetChannelNotificationSettingsMutation's variables as a single "input" key. Its
 * object body comes from SetChannelNotificationSettingInput_InputAdapter wrapped in obj().
 * fromJson always throws, since variables are sent but never parsed back.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SetChannelNotificationSettingsMutation
import tv.twitch.gql.type.adapter.SetChannelNotificationSettingInput_InputAdapter

object SetChannelNotificationSettingsMutation_VariablesAdapter : Adapter<SetChannelNotificationSettingsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetChannelNotificationSettingsMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetChannelNotificationSettingsMutation) {
    // obj() opens and closes the nested object, so the input adapter writes only the fields.
    writer.name("input")
    SetChannelNotificationSettingInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

