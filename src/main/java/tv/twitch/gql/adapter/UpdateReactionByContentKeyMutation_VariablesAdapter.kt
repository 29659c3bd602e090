/*
 * Writes the variables of a reaction update as JSON, placing its single input object under the key
 * input; reading the variables back is not supported.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateReactionByContentKeyMutation
import tv.twitch.gql.type.adapter.UpdateReactionByContentKeyInput_InputAdapter

object UpdateReactionByContentKeyMutation_VariablesAdapter : Adapter<UpdateReactionByContentKeyMutation> {
  /**
   * Variables only go out with a request, so any attempt to parse them throws
   * IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateReactionByContentKeyMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateReactionByContentKeyMutation) {
    // No beginObject here: the caller must already have opened the enclosing object, and obj()
    // adds the braces around the nested input.
    writer.name("input")
    UpdateReactionByContentKeyInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

