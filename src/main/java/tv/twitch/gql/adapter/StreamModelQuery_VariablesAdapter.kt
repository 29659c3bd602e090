/*
 * Writes the variables of StreamModelQuery as a JSON object and cannot read them back, so fromJson
 * always throws. The optional channelId is written only when present, includesFreeformTags is
 * always written, and includeIsParticipatingDJ is either written when present or filled with false
 * when the adapter context asks for default boolean values.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.StreamModelQuery
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.present

public object StreamModelQuery_VariablesAdapter : Adapter<StreamModelQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamModelQuery {
    // Variables only flow outward into a request, so any attempt to parse this type from JSON
    // fails with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StreamModelQuery,
  ) {
    // An Absent channelId leaves the key out entirely, while Present(null) still writes
    // "channelId": null through the nullable adapter.
    if (value.channelId is Optional.Present) {
      writer.name("channelId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.channelId)
    }

    writer.name("includesFreeformTags")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includesFreeformTags)

    if (value.includeIsParticipatingDJ is Optional.Present) {
      writer.name("includeIsParticipatingDJ")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.includeIsParticipatingDJ)
    } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
      // When the flag is absent and serializeVariablesWithDefaultBooleanValues is set, false is
      // sent explicitly. Otherwise the key is omitted.
      writer.name("includeIsParticipatingDJ")
      BooleanAdapter.toJson(writer, customScalarAdapters, false)
    }
  }
}
