package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import tv.twitch.gql.PopularStreamsQuery
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.adapter.Language_ResponseAdapter
import tv.twitch.gql.type.adapter.RecommendationsContext_InputAdapter
import tv.twitch.gql.type.adapter.StreamSort_ResponseAdapter

/**
 * Serializes the query variables only. Reading variables back from JSON is not supported, so
 * fromJson always throws.
 */
object PopularStreamsQuery_VariablesAdapter : Adapter<PopularStreamsQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PopularStreamsQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PopularStreamsQuery) {
        // Optional.Absent variables are left out of the JSON entirely, so the server applies its
        // own default. A Present(null) is written as an explicit null.
        if (value.first is Optional.Present) {
            writer.name("first")
            Adapters._present(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters, value.first)
        }
        if (value.cursor is Optional.Present) {
            writer.name("cursor")
            Adapters._present(Adapters._nullable(customScalarAdapters.responseAdapterFor(Cursor.type))).toJson(writer, customScalarAdapters, value.cursor)
        }
        if (value.languages is Optional.Present) {
            writer.name("languages")
            Adapters._present(Adapters._nullable(Adapters._list(Language_ResponseAdapter))).toJson(writer, customScalarAdapters, value.languages)
        }
        if (value.tags is Optional.Present) {
            writer.name("tags")
            Adapters._present(Adapters._nullable(Adapters._list(Adapters.StringAdapter))).toJson(writer, customScalarAdapters, value.tags)
        }
        if (value.freeformTags is Optional.Present) {
            writer.name("freeformTags")
            Adapters._present(Adapters._nullable(Adapters._list(Adapters.StringAdapter))).toJson(writer, customScalarAdapters, value.freeformTags)
        }
        // includesFreeformTags is not Optional, so it is always written.
        writer.name("includesFreeformTags")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.includesFreeformTags)
        if (value.sort is Optional.Present) {
            writer.name("sort")
            Adapters._present(Adapters._nullable(StreamSort_ResponseAdapter)).toJson(writer, customScalarAdapters, value.sort)
        }
        if (value.requestID is Optional.Present) {
            writer.name("requestID")
            Adapters._present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.requestID)
        }
        if (value.recommendationsContext is Optional.Present) {
            writer.name("recommendationsContext")
            Adapters._present(Adapters._nullable(Adapters._obj(RecommendationsContext_InputAdapter))).toJson(writer, customScalarAdapters, value.recommendationsContext)
        }
        // includeGuestStarSessionDetails is required and is always written.
        writer.name("includeGuestStarSessionDetails")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.includeGuestStarSessionDetails)
        // When absent, includeIsParticipatingDJ is written as false only if the adapter context
        // asks for default boolean values to be serialized. Otherwise it is omitted like the other
        // optionals.
        if (value.includeIsParticipatingDJ is Optional.Present) {
            writer.name("includeIsParticipatingDJ")
            Adapters._present(Adapters.NullableBooleanAdapter).toJson(writer, customScalarAdapters, value.includeIsParticipatingDJ)
        } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
            writer.name("includeIsParticipatingDJ")
            Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, false)
        }
    }
}
