/*
 * Writes the add-device-token mutation's variables as one input key holding an object built by the
 * generated input adapter. Reading variables from JSON throws an IllegalStateException.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.AddDeviceTokenMutation
import tv.twitch.gql.type.adapter.AddDeviceTokenInput_InputAdapter

object AddDeviceTokenMutation_VariablesAdapter : Adapter<AddDeviceTokenMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddDeviceTokenMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddDeviceTokenMutation) {
    // obj() wraps the input adapter so the value is framed by its own begin and end of object.
    writer.name("input")
    AddDeviceTokenInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

