/*
 * Writes the variables of SyncedSettingsSetEmoteAnimationsMutation as one "input" key, whose
 * object comes from SetEmoteAnimationsEnabledInput_InputAdapter; reading variables back fails with
 * IllegalStateException.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SyncedSettingsSetEmoteAnimationsMutation
import tv.twitch.gql.type.adapter.SetEmoteAnimationsEnabledInput_InputAdapter

object SyncedSettingsSetEmoteAnimationsMutation_VariablesAdapter : Adapter<SyncedSettingsSetEmoteAnimationsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SyncedSettingsSetEmoteAnimationsMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SyncedSettingsSetEmoteAnimationsMutation) {
    writer.name("input")
    // obj() opens and closes the input object around the input adapter's fields. The value is not
    // wrapped in nullable(), so it is written as a JSON object.
    SetEmoteAnimationsEnabledInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

