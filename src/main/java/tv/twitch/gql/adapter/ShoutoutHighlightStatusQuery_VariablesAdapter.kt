/*
 * Writes the query's only variable, targetLogin, as a string field into the variables object the
 * caller has opened; parsing variables always throws.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ShoutoutHighlightStatusQuery

object ShoutoutHighlightStatusQuery_VariablesAdapter : Adapter<ShoutoutHighlightStatusQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShoutoutHighlightStatusQuery {
    // Every call throws IllegalStateException; variables are only ever serialised here.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShoutoutHighlightStatusQuery) {
    writer.name("targetLogin")
    // StringAdapter takes a non-null String, so targetLogin is always written as a string value,
    // never as null.
    StringAdapter.toJson(writer, customScalarAdapters, value.targetLogin)
  }
}

