/*
 * Serializes the variables of DebugRaiderQuery as JSON name/value pairs; reading variables back is
 * refused.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.DebugRaiderQuery

object DebugRaiderQuery_VariablesAdapter : Adapter<DebugRaiderQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DebugRaiderQuery {
    // Parsing is never supported here: every call throws IllegalStateException, so this adapter
    // can only be used for writing.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DebugRaiderQuery) {
    // Writes one name/value pair with no beginObject call, so the caller must already have opened
    // the enclosing JSON object.
    writer.name("raiderLogin")
    StringAdapter.toJson(writer, customScalarAdapters, value.raiderLogin)
  }
}

