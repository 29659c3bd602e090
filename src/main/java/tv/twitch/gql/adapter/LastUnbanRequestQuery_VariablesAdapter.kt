/*
 * Writes the variables of LastUnbanRequestQuery as two JSON fields, channel then user, each
 * through StringAdapter as a non-null string.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.LastUnbanRequestQuery

object LastUnbanRequestQuery_VariablesAdapter : Adapter<LastUnbanRequestQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LastUnbanRequestQuery {
    // Variables only go out with a request and are never parsed back, so every call here throws
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LastUnbanRequestQuery) {
    writer.name("channel")
    StringAdapter.toJson(writer, customScalarAdapters, value.channel)
    writer.name("user")
    StringAdapter.toJson(writer, customScalarAdapters, value.user)
  }
}

