/*
 * Writes the variables of UpdateUserPredictionSettingsMutation to JSON as one "input" key, whose
 * object value comes from the input-type adapter. The adapter only works in one direction: reading
 * the variables back from JSON throws at once, so it can serve only when a request is written.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateUserPredictionSettingsMutation
import tv.twitch.gql.type.adapter.UpdateUserPredictionSettingsInput_InputAdapter

object UpdateUserPredictionSettingsMutation_VariablesAdapter : Adapter<UpdateUserPredictionSettingsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserPredictionSettingsMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserPredictionSettingsMutation) {
    // The caller must already have opened the variables object, because this method writes only
    // the name and value pair inside it.
    writer.name("input")
    UpdateUserPredictionSettingsInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

