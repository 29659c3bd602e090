/*
 * Writes the GrandDadsQuery variables as a single "context" field, whose value is an object built
 * by the AdRequestContext input adapter. fromJson always throws.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.GrandDadsQuery
import tv.twitch.gql.type.adapter.AdRequestContext_InputAdapter

object GrandDadsQuery_VariablesAdapter : Adapter<GrandDadsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GrandDadsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GrandDadsQuery) {
    writer.name("context")
    // obj() wraps the input adapter so the braces are emitted around the context's fields. There
    // is no nullable wrapper here.
    AdRequestContext_InputAdapter.obj().toJson(writer, customScalarAdapters, value.context)
  }
}

