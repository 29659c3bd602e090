/*
 * Writes the single input variable of the add-autohost-channels mutation as a nested object
 * through the generated input adapter. fromJson always throws an IllegalStateException, so this
 * adapter works only in the writing direction.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.AddAutohostChannelsMutation
import tv.twitch.gql.type.adapter.AddAutohostChannelsInput_InputAdapter

object AddAutohostChannelsMutation_VariablesAdapter : Adapter<AddAutohostChannelsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddAutohostChannelsMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddAutohostChannelsMutation) {
    // The enclosing object must already be open, because name() only works inside one.
    writer.name("input")
    AddAutohostChannelsInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

