/*
 * Serializes the query's variables into JSON for a request, while reading variables back is not
 * supported and throws. channelId and includeActiveStream are always written. Whether
 * includeIsParticipatingDJ is written depends on its Optional and on a flag in the adapter
 * context.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.ProfileFromChannelIdQuery

object ProfileFromChannelIdQuery_VariablesAdapter : Adapter<ProfileFromChannelIdQuery> {
  /**
   * Variables only go outward, so any attempt to parse them raises IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProfileFromChannelIdQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ProfileFromChannelIdQuery
  ) {
    writer.name("channelId")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelId)
    writer.name("includeActiveStream")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeActiveStream)
    // Optional.Present(true) writes true, and Optional.Present(null) writes an explicit null
    // through the nullable adapter.
    if (value.includeIsParticipatingDJ is Optional.Present) {
      writer.name("includeIsParticipatingDJ")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          (value.includeIsParticipatingDJ as Optional.Present))
    } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues)
        {
      // With the context flag on, an absent value is written as false; with it off, the key is
      // left out entirely.
      writer.name("includeIsParticipatingDJ")
      BooleanAdapter.toJson(writer, customScalarAdapters, false)
    }
  }
}
