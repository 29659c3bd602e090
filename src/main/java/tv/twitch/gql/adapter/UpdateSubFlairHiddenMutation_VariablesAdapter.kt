/*
 * Encodes the sub-flair mutation's variables as a single input entry whose value comes from the
 * subscription-settings input adapter, and rejects decoding.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateSubFlairHiddenMutation
import tv.twitch.gql.type.adapter.UpdateUserSubscriptionSettingsInput_InputAdapter

object UpdateSubFlairHiddenMutation_VariablesAdapter : Adapter<UpdateSubFlairHiddenMutation> {
  /**
   * Decoding variables is never valid here, so the method throws IllegalStateException instead of
   * building an object.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateSubFlairHiddenMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateSubFlairHiddenMutation) {
    // The writer must already be inside an object opened by the caller, since no beginObject is
    // issued before this name.
    writer.name("input")
    UpdateUserSubscriptionSettingsInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

