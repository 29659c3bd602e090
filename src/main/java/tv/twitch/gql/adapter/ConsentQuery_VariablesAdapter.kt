/*
 * Writes the variables of ConsentQuery as JSON with one "user" string key. fromJson always throws,
 * since variables only travel outward.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ConsentQuery

object ConsentQuery_VariablesAdapter : Adapter<ConsentQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConsentQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConsentQuery) {
    // StringAdapter takes a non-null String, so the "user" key is always present in the written
    // variables.
    writer.name("user")
    StringAdapter.toJson(writer, customScalarAdapters, value.user)
  }
}

