/*
 * Serializes the unlink mutation's single input variable, delegating the object's fields to
 * UnlinkAmazonConnectionInput_InputAdapter wrapped in obj() so they are enclosed in braces under
 * the key input; it writes into an object the caller has begun.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UnlinkAmazonConnectionMutation
import tv.twitch.gql.type.adapter.UnlinkAmazonConnectionInput_InputAdapter

object UnlinkAmazonConnectionMutation_VariablesAdapter : Adapter<UnlinkAmazonConnectionMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlinkAmazonConnectionMutation {
    // Parsing variables is not supported and always throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlinkAmazonConnectionMutation) {
    writer.name("input")
    UnlinkAmazonConnectionInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

