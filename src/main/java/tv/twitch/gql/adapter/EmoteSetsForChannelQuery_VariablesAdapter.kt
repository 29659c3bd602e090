/*
 * Writes the single required channelID variable of EmoteSetsForChannelQuery as a JSON string, and
 * throws IllegalStateException if asked to read variables.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.EmoteSetsForChannelQuery

object EmoteSetsForChannelQuery_VariablesAdapter : Adapter<EmoteSetsForChannelQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmoteSetsForChannelQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmoteSetsForChannelQuery) {
    // The name goes into an object the caller has already opened, since this adapter never calls
    // beginObject.
    writer.name("channelID")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelID)
  }
}

