/*
 * Writes the variables of DeleteVideosMutation into a request and cannot read them back, because
 * fromJson always throws. The whole payload is one input field, and DeleteVideosInput_InputAdapter
 * decides its layout.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.DeleteVideosMutation
import tv.twitch.gql.type.adapter.DeleteVideosInput_InputAdapter

object DeleteVideosMutation_VariablesAdapter : Adapter<DeleteVideosMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteVideosMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteVideosMutation) {
    writer.name("input")
    // obj() opens a JSON object, lets the input adapter write its fields inside it, then closes
    // it, so input is sent as a nested object.
    DeleteVideosInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

