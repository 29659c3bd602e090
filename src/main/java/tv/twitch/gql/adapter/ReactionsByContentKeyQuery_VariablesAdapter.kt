/*
 * Writes the variables of ReactionsByContentKeyQuery as JSON. toJson emits one field, input, by
 * passing the query's input value through the generated input-object adapter. fromJson throws on
 * every call, so this adapter only writes.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ReactionsByContentKeyQuery
import tv.twitch.gql.type.adapter.ReactionsByContentKeyInput_InputAdapter

object ReactionsByContentKeyQuery_VariablesAdapter : Adapter<ReactionsByContentKeyQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReactionsByContentKeyQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReactionsByContentKeyQuery) {
    // Only the field name and its value are written; the enclosing object braces are left to the
    // caller.
    writer.name("input")
    ReactionsByContentKeyInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

