/*
 * Writes the variables of ChannelBroadcastInfoQuery as JSON name/value pairs and refuses to read
 * them, throwing IllegalStateException. channelId and shouldFetchFreeformTags are always written,
 * while includeIsParticipatingDJ depends on whether its Optional is set.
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
import tv.twitch.gql.ChannelBroadcastInfoQuery

object ChannelBroadcastInfoQuery_VariablesAdapter : Adapter<ChannelBroadcastInfoQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelBroadcastInfoQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChannelBroadcastInfoQuery,
  ) {
    writer.name("channelId")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelId)

    writer.name("shouldFetchFreeformTags")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.shouldFetchFreeformTags)

    // A set Optional is written through present(), which unwraps it. Otherwise the name appears
    // only when serializeVariablesWithDefaultBooleanValues is on, and then with the value false.
    // For example, an absent value with the flag off produces no includeIsParticipatingDJ key at
    // all.
    if (value.includeIsParticipatingDJ is Optional.Present) {
      writer.name("includeIsParticipatingDJ")
      BooleanAdapter.present()
          .toJson(writer, customScalarAdapters, value.includeIsParticipatingDJ)
    } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
      writer.name("includeIsParticipatingDJ")
      BooleanAdapter.toJson(writer, customScalarAdapters, false)
    }

  }
}
