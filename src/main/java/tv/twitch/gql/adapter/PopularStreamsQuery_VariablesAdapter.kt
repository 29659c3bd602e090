/*
 * Serializes the variables of a PopularStreamsQuery into JSON name/value pairs in a fixed order.
 * Optional variables are written only when present, so absent ones are left out rather than sent
 * as null. The two plain Boolean flags are written on every call. Reading is not supported, so the
 * adapter works only in the input direction.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import tv.twitch.gql.PopularStreamsQuery
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.adapter.Language_ResponseAdapter
import tv.twitch.gql.type.adapter.RecommendationsContext_InputAdapter
import tv.twitch.gql.type.adapter.StreamSort_ResponseAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

object PopularStreamsQuery_VariablesAdapter : Adapter<PopularStreamsQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PopularStreamsQuery {
        // fromJson always throws because these variables are only sent, never parsed back.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PopularStreamsQuery) {
        // An Optional.Absent value leaves the key out entirely. Present(null) still writes the
        // key, with a JSON null, through the nullable adapter.
        if (value.first is Optional.Present) {
            writer.name("first")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.first)
        }
        if (value.cursor is Optional.Present) {
            writer.name("cursor")
            // Cursor is a custom scalar, so its adapter is looked up in customScalarAdapters at
            // call time and typed as String.
            customScalarAdapters.responseAdapterFor<String>(Cursor.type).nullable().present().toJson(writer, customScalarAdapters, value.cursor)
        }
        if (value.languages is Optional.Present) {
            writer.name("languages")
            Language_ResponseAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.languages)
        }
        if (value.tags is Optional.Present) {
            writer.name("tags")
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.tags)
        }
        if (value.freeformTags is Optional.Present) {
            writer.name("freeformTags")
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.freeformTags)
        }
        // includesFreeformTags is not optional, so it is written on every call without a presence
        // check.
        writer.name("includesFreeformTags")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.includesFreeformTags)
        if (value.sort is Optional.Present) {
            writer.name("sort")
            StreamSort_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.sort)
        }
        if (value.requestID is Optional.Present) {
            writer.name("requestID")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.requestID)
        }
        if (value.recommendationsContext is Optional.Present) {
            writer.name("recommendationsContext")
            // obj() wraps the input adapter so that the context is written as a nested JSON
            // object.
            RecommendationsContext_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.recommendationsContext)
        }
        writer.name("includeGuestStarSessionDetails")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.includeGuestStarSessionDetails)
        if (value.includeIsParticipatingDJ is Optional.Present) {
            writer.name("includeIsParticipatingDJ")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.includeIsParticipatingDJ)
        } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
            writer.name("includeIsParticipatingDJ")
            BooleanAdapter.toJson(writer, customScalarAdapters, false)
        }
    }
}
