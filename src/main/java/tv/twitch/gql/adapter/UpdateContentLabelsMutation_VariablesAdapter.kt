/*
 * Writes the two variables of UpdateContentLabelsMutation into one request object:
 * contentLabelsInput through the classification-labels input adapter, then broadcastInput through
 * the broadcast-settings input adapter. Reading variables is not supported.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateContentLabelsMutation
import tv.twitch.gql.type.adapter.SetContentClassificationLabelsInput_InputAdapter
import tv.twitch.gql.type.adapter.UpdateBroadcastSettingsInput_InputAdapter

object UpdateContentLabelsMutation_VariablesAdapter : Adapter<UpdateContentLabelsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateContentLabelsMutation {
    // Every call fails with IllegalStateException, since these variables are only serialized.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateContentLabelsMutation) {
    // Both keys are always written, in this order, each as a nested object produced by obj().
    writer.name("contentLabelsInput")
    SetContentClassificationLabelsInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.contentLabelsInput)
    writer.name("broadcastInput")
    UpdateBroadcastSettingsInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.broadcastInput)
  }
}

