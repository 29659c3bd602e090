/*
 * Writes the one input variable of DeleteDeviceTokenMutation and hands its fields to
 * DeleteDeviceTokenInput_InputAdapter; reading is refused.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.DeleteDeviceTokenMutation
import tv.twitch.gql.type.adapter.DeleteDeviceTokenInput_InputAdapter

object DeleteDeviceTokenMutation_VariablesAdapter : Adapter<DeleteDeviceTokenMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteDeviceTokenMutation {
    // Every call throws IllegalStateException; these variables are never parsed.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteDeviceTokenMutation) {
    writer.name("input")
    // obj() wraps the nested value in its own object markers, so the output is input: { ... }
    // inside the object the caller has opened.
    DeleteDeviceTokenInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

