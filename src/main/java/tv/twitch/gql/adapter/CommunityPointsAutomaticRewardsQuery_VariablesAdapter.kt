/*
 * Writes the "id" variable of CommunityPointsAutomaticRewardsQuery into a request's JSON and
 * refuses to read variables back.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.CommunityPointsAutomaticRewardsQuery

object CommunityPointsAutomaticRewardsQuery_VariablesAdapter : Adapter<CommunityPointsAutomaticRewardsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsAutomaticRewardsQuery {
    // Variables are only sent and never parsed, so any call here throws an IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityPointsAutomaticRewardsQuery) {
    // Only the key and its value are written, so the caller must already have opened the enclosing
    // JSON object.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}

