/*
 * Serializes the variables of BitsBalanceInChannelQuery as a single "channelId" string entry; the
 * adapter only writes, because its fromJson always throws.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.BitsBalanceInChannelQuery

object BitsBalanceInChannelQuery_VariablesAdapter : Adapter<BitsBalanceInChannelQuery> {
  /**
   * Reading these variables back from JSON is never supported, so any call ends in
   * IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BitsBalanceInChannelQuery {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes only the name/value pair; the surrounding object is opened and closed by the caller.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BitsBalanceInChannelQuery) {
    writer.name("channelId")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelId)
  }
}

