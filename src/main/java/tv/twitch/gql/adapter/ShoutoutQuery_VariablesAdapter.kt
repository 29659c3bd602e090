/*
 * Writes ShoutoutQuery's two string variables into an already-open JSON object. The adapter works
 * in one direction only, so fromJson always throws IllegalStateException.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ShoutoutQuery

object ShoutoutQuery_VariablesAdapter : Adapter<ShoutoutQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShoutoutQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShoutoutQuery) {
    // Both values go through the non-null StringAdapter, and no beginObject or endObject is
    // written here.
    writer.name("channelLogin")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelLogin)
    writer.name("targetLogin")
    StringAdapter.toJson(writer, customScalarAdapters, value.targetLogin)
  }
}

