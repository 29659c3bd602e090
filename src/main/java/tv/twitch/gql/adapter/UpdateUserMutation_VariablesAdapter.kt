/*
 * Writes the user-update mutation's variables as a single entry, input, whose value is the user
 * input object; reading them back throws.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateUserMutation
import tv.twitch.gql.type.adapter.UpdateUserInput_InputAdapter

object UpdateUserMutation_VariablesAdapter : Adapter<UpdateUserMutation> {
  /**
   * Variables never come back from the server, so this method always throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserMutation) {
    // obj() supplies the nested braces; the surrounding object must already be open on the writer.
    writer.name("input")
    UpdateUserInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

