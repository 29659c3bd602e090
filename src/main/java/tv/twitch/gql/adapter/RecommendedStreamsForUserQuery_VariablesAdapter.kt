/*
 * Serializes the query's variables into a JSON object for sending, and rejects any attempt to read
 * them back. toJson writes keys in a fixed order. Required values are always written. Optional
 * ones are written only when they hold a value, except includeIsParticipatingDJ, which can fall
 * back to false depending on a flag in the adapter context.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import tv.twitch.gql.RecommendedStreamsForUserQuery
import tv.twitch.gql.type.adapter.RecommendationsContext_InputAdapter
import tv.twitch.gql.type.adapter.StreamRecommendationsFilters_InputAdapter

object RecommendedStreamsForUserQuery_VariablesAdapter : Adapter<RecommendedStreamsForUserQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendedStreamsForUserQuery {
    // Variables only go out in a request, so reading them is never supported and every call
    // throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RecommendedStreamsForUserQuery
  ) {
    // When first is absent, the key is left out entirely rather than written as null.
    if (value.first is Optional.Present) {
      writer.name("first")
      IntAdapter.present().toJson(writer, customScalarAdapters, value.first)
    }

    writer.name("recID")
    StringAdapter.toJson(writer, customScalarAdapters, value.recID)

    writer.name("location")
    StringAdapter.toJson(writer, customScalarAdapters, value.location)

    writer.name("context")
    // obj() writes context as a nested JSON object through its input adapter.
    RecommendationsContext_InputAdapter.obj().toJson(writer, customScalarAdapters, value.context)

    // Written only when present; the operation declares a present filters as non-null.
    if (value.filters is Optional.Present) {
      writer.name("filters")
      StreamRecommendationsFilters_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.filters)
    }

    writer.name("includesFreeformTags")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includesFreeformTags)

    writer.name("includeGuestStarSessionDetails")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeGuestStarSessionDetails)

    // For example, an absent flag with serializeVariablesWithDefaultBooleanValues set writes
    // false, but with that setting unset the key is omitted.
    if (value.includeIsParticipatingDJ is Optional.Present) {
      writer.name("includeIsParticipatingDJ")
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.includeIsParticipatingDJ)
    } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
      // An absent flag is written out with its default value when the context asks for it
      writer.name("includeIsParticipatingDJ")
      BooleanAdapter.toJson(writer, customScalarAdapters, false)
    }
  }
}
