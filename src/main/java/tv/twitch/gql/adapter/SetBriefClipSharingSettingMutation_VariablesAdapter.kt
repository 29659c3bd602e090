/*
 * Serializes SetBriefClipSharingSettingMutation's variables as one "input" object, written by
 * SetStoryClipSettingInput_InputAdapter inside obj() braces. Decoding is not supported: fromJson
 * always throws IllegalStateException.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SetBriefClipSharingSettingMutation
import tv.twitch.gql.type.adapter.SetStoryClipSettingInput_InputAdapter

object SetBriefClipSharingSettingMutation_VariablesAdapter : Adapter<SetBriefClipSharingSettingMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetBriefClipSharingSettingMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetBriefClipSharingSettingMutation) {
    // The key name must be "input" because this is the only variable the mutation object exposes
    // here.
    writer.name("input")
    SetStoryClipSettingInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

