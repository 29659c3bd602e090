/*
 * Serializes the only variable of GetHypeTrainExecutionV2Query, channelId, as a JSON string field,
 * while fromJson is not supported and always throws.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.GetHypeTrainExecutionV2Query

object GetHypeTrainExecutionV2Query_VariablesAdapter : Adapter<GetHypeTrainExecutionV2Query> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHypeTrainExecutionV2Query {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHypeTrainExecutionV2Query) {
    // The name is written with no beginObject before it, so this call only works inside an object
    // the caller has opened.
    writer.name("channelId")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelId)
  }
}

