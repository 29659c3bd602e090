/*
 * Serializes CanShareChannelClipInStoryQuery's single channelId variable. The adapter works in one
 * direction only, because fromJson always throws.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.CanShareChannelClipInStoryQuery

object CanShareChannelClipInStoryQuery_VariablesAdapter : Adapter<CanShareChannelClipInStoryQuery> {
  /**
   * No reader content is consumed before the exception is thrown.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CanShareChannelClipInStoryQuery {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes the "channelId" name, then its string value; writer.name requires the enclosing object
   * to be open already.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CanShareChannelClipInStoryQuery) {
    writer.name("channelId")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelId)
  }
}

