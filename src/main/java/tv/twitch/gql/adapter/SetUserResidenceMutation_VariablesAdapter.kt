/*
 * Writes the mutation's variables as a single "input" field whose value is the input object
 * serialised by SetUserResidenceInput_InputAdapter; reading variables back always fails.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SetUserResidenceMutation
import tv.twitch.gql.type.adapter.SetUserResidenceInput_InputAdapter

object SetUserResidenceMutation_VariablesAdapter : Adapter<SetUserResidenceMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetUserResidenceMutation {
    // Every call throws IllegalStateException; this adapter only serialises.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetUserResidenceMutation) {
    writer.name("input")
    // obj() makes the input's fields appear inside their own JSON object under "input".
    SetUserResidenceInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

