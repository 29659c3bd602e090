/*
 * Writes the single userId variable for the commerce notices query. Parsing the variables back
 * always throws, because they are only ever sent.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.CommerceNoticesQuery

object CommerceNoticesQuery_VariablesAdapter : Adapter<CommerceNoticesQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommerceNoticesQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommerceNoticesQuery) {
    writer.name("userId")
    // userId goes through StringAdapter, so the written value is a non-null string.
    StringAdapter.toJson(writer, customScalarAdapters, value.userId)
  }
}

