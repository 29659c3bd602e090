/*
 * Writes the GrantVipMutation variables as one "input" field, whose object comes from the
 * GrantVIPInput input adapter. Reading variables is not supported.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.GrantVipMutation
import tv.twitch.gql.type.adapter.GrantVIPInput_InputAdapter

object GrantVipMutation_VariablesAdapter : Adapter<GrantVipMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GrantVipMutation {
    // Throws on every call, so only toJson can be used.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GrantVipMutation) {
    writer.name("input")
    // obj() adds the braces around the input's fields.
    GrantVIPInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

