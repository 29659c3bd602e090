/*
 * Writes the IsFollowingGameQuery variables as a single required "name" string. There is no
 * parsing direction: fromJson always throws.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.IsFollowingGameQuery

object IsFollowingGameQuery_VariablesAdapter : Adapter<IsFollowingGameQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IsFollowingGameQuery {
    // Variables travel only outward, so any attempt to read them fails at once.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: IsFollowingGameQuery) {
    writer.name("name")
    // StringAdapter takes a non-null string, so the name is always written as a plain JSON string.
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}

