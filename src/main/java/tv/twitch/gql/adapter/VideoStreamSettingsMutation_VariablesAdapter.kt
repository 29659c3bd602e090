/*
 * Encodes the variables of the video stream settings mutation. The required input value is written
 * under the key input as a JSON object whose fields come from the update-settings input adapter
 * wrapped in obj(). Parsing variables is unsupported, and fromJson throws IllegalStateException.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.VideoStreamSettingsMutation
import tv.twitch.gql.type.adapter.UpdateVideoStreamSettingsInput_InputAdapter

object VideoStreamSettingsMutation_VariablesAdapter : Adapter<VideoStreamSettingsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoStreamSettingsMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoStreamSettingsMutation) {
    writer.name("input")
    UpdateVideoStreamSettingsInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

