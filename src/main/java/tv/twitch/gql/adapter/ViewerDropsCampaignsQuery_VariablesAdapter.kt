/*
 * Writes the drops campaigns query's single variable under the key channelID as a JSON string. The
 * value is not wrapped in Optional, so the key is emitted on every call. fromJson always throws
 * IllegalStateException.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ViewerDropsCampaignsQuery

object ViewerDropsCampaignsQuery_VariablesAdapter : Adapter<ViewerDropsCampaignsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ViewerDropsCampaignsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ViewerDropsCampaignsQuery) {
    writer.name("channelID")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelID)
  }
}

