/*
 * Writes the variables of RequestToJoinHostQueueInfoQuery into the request JSON, and refuses to
 * decode them.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.RequestToJoinHostQueueInfoQuery

object RequestToJoinHostQueueInfoQuery_VariablesAdapter : Adapter<RequestToJoinHostQueueInfoQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestToJoinHostQueueInfoQuery {
    // This adapter has no reading path, so every decode attempt throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequestToJoinHostQueueInfoQuery) {
    // channelID is the only variable, and it is written as a non-null JSON string.
    writer.name("channelID")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelID)
  }
}

