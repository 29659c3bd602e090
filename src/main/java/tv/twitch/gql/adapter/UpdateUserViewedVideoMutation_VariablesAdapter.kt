/*
 * Writes the variables of UpdateUserViewedVideoMutation to JSON as a single "input" key, whose
 * object value comes from the input-type adapter. Reading variables back from JSON throws at once,
 * so this adapter serves only when a request is written.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateUserViewedVideoMutation
import tv.twitch.gql.type.adapter.UpdateUserViewedVideoInput_InputAdapter

object UpdateUserViewedVideoMutation_VariablesAdapter : Adapter<UpdateUserViewedVideoMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserViewedVideoMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserViewedVideoMutation) {
    writer.name("input")
    // obj() opens and closes the JSON object around the fields that the input adapter writes.
    UpdateUserViewedVideoInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

