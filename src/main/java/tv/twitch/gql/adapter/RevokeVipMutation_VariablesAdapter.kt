/*
 * Writes RevokeVipMutation's single "input" variable with RevokeVIPInput_InputAdapter, and refuses
 * to decode variables.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.RevokeVipMutation
import tv.twitch.gql.type.adapter.RevokeVIPInput_InputAdapter

object RevokeVipMutation_VariablesAdapter : Adapter<RevokeVipMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RevokeVipMutation {
    // Every call throws, so variables are never read through this adapter.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RevokeVipMutation) {
    writer.name("input")
    // obj() wraps the fields the input adapter writes in a JSON object under the "input" key.
    RevokeVIPInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

