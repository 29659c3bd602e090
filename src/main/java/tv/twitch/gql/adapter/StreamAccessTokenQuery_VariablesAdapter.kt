/*
 * Serializes StreamAccessTokenQuery's two required variables, the channelName string followed by
 * the params object, and rejects any attempt to read variables back with IllegalStateException.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.StreamAccessTokenQuery
import tv.twitch.gql.type.adapter.PlaybackAccessTokenParams_InputAdapter

object StreamAccessTokenQuery_VariablesAdapter : Adapter<StreamAccessTokenQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamAccessTokenQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamAccessTokenQuery) {
    writer.name("channelName")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelName)
    writer.name("params")
    // params is nested as its own JSON object: obj() writes the braces and
    // PlaybackAccessTokenParams_InputAdapter fills in its fields.
    PlaybackAccessTokenParams_InputAdapter.obj().toJson(writer, customScalarAdapters, value.params)
  }
}

