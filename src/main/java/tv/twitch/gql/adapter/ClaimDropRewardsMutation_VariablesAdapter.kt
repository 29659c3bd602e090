/*
 * Serializes the only variable of ClaimDropRewardsMutation, the drop instance id, as a non-null
 * string; fromJson always throws because variables are only written.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ClaimDropRewardsMutation

object ClaimDropRewardsMutation_VariablesAdapter : Adapter<ClaimDropRewardsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimDropRewardsMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClaimDropRewardsMutation) {
    // The variable name is spelled "dropInstanceId", unlike the response field "dropInstanceID".
    writer.name("dropInstanceId")
    StringAdapter.toJson(writer, customScalarAdapters, value.dropInstanceId)
  }
}

