/*
 * Writes the five input objects of an UpdateBroadcastSettingsMutation as named JSON values, and
 * always throws when asked to read variables back. Unlike the query adapters, it makes no presence
 * check, so every input is written on every call. Each input goes through obj(), which has the
 * matching input adapter emit its fields inside a nested JSON object. The keys come out in a fixed
 * order, with broadcast settings first and content policy last.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateBroadcastSettingsMutation
import tv.twitch.gql.type.adapter.SetContentPolicyPropertiesInput_InputAdapter
import tv.twitch.gql.type.adapter.SetContentTagsInput_InputAdapter
import tv.twitch.gql.type.adapter.SetFreeformTagsInput_InputAdapter
import tv.twitch.gql.type.adapter.UpdateBroadcastSettingsInput_InputAdapter
import tv.twitch.gql.type.adapter.UpdateLiveUpNotificationInput_InputAdapter

object UpdateBroadcastSettingsMutation_VariablesAdapter : Adapter<UpdateBroadcastSettingsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateBroadcastSettingsMutation {
    // Mutation variables are only sent, never received, so this direction is unsupported.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UpdateBroadcastSettingsMutation
  ) {
    // No nullable() wrapper is applied here, unlike the query adapters, so each value goes
    // straight to its input adapter.
    writer.name("broadcastInput")
    UpdateBroadcastSettingsInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.broadcastInput)
    writer.name("updateLiveUpNotificationInput")
    UpdateLiveUpNotificationInput_InputAdapter.obj().toJson(writer,
        customScalarAdapters, value.updateLiveUpNotificationInput)
    writer.name("tagsInput")
    SetContentTagsInput_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.tagsInput)
    writer.name("freeformTagsInput")
    SetFreeformTagsInput_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.freeformTagsInput)
    writer.name("contentPolicyInput")
    SetContentPolicyPropertiesInput_InputAdapter.obj().toJson(writer,
        customScalarAdapters, value.contentPolicyInput)
  }
}
