/*
 * Serializes SetNotificationsMutation's variables as a single "input" key. The object body is
 * written by SetNotificationSettingInput_InputAdapter through obj(). fromJson always throws, since
 * these variables are never decoded.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SetNotificationSettingsMutation
import tv.twitch.gql.type.adapter.SetNotificationSettingInput_InputAdapter

object SetNotificationSettingsMutation_VariablesAdapter : Adapter<SetNotificationSettingsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetNotificationSettingsMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetNotificationSettingsMutation) {
    // obj() supplies the braces, so the input adapter writes only the inner fields.
    writer.name("input")
    SetNotificationSettingInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

