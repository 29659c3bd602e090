/*
 * Writes the variables of CreateStoryMutation as one "input" entry, handing the value to the
 * CreateStoryInput input adapter; reading variables back from JSON is refused.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CreateStoryMutation
import tv.twitch.gql.type.adapter.CreateStoryInput_InputAdapter

object CreateStoryMutation_VariablesAdapter : Adapter<CreateStoryMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateStoryMutation {
    // Variables only travel outward in a request, so any attempt to parse them into a mutation
    // fails here.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateStoryMutation) {
    // Only a name/value pair is written, with no beginObject, so the caller must open and close
    // the surrounding object.
    writer.name("input")
    CreateStoryInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

