/*
 * Writes ChattersQuery's only variable, channelName, as a string under the key "channelName" in
 * the request JSON.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ChattersQuery

object ChattersQuery_VariablesAdapter : Adapter<ChattersQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChattersQuery {
    // Throws IllegalStateException on every call, so this adapter serves only to serialise.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChattersQuery) {
    writer.name("channelName")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelName)
  }
}

