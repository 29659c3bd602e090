/*
 * Serializes the add-drop-in-request mutation's variables as one input key, whose value the
 * generated active-drop-in input adapter writes as an object. fromJson throws an
 * IllegalStateException, so the adapter only writes.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.AddDropInRequestMutation
import tv.twitch.gql.type.adapter.SetGuestStarActiveDropInInput_InputAdapter

object AddDropInRequestMutation_VariablesAdapter : Adapter<AddDropInRequestMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddDropInRequestMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddDropInRequestMutation) {
    // The caller must have opened the variables object, because name() is only valid inside one.
    writer.name("input")
    SetGuestStarActiveDropInInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

