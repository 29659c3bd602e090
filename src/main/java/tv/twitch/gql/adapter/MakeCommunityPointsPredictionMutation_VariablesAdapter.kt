/*
 * Writes the input variable of MakeCommunityPointsPredictionMutation as one nested JSON object
 * whose fields come from MakePredictionInput_InputAdapter.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.MakeCommunityPointsPredictionMutation
import tv.twitch.gql.type.adapter.MakePredictionInput_InputAdapter

object MakeCommunityPointsPredictionMutation_VariablesAdapter : Adapter<MakeCommunityPointsPredictionMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MakeCommunityPointsPredictionMutation {
    // Throws on every call, because variables are only written out and never parsed.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MakeCommunityPointsPredictionMutation) {
    writer.name("input")
    // obj() opens and closes the JSON object around whatever fields
    // MakePredictionInput_InputAdapter writes for value.input.
    MakePredictionInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

