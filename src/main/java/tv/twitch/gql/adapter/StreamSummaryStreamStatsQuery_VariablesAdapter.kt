/*
 * Writes the stream stats query's variables as JSON name/value pairs for a request; the adapter
 * only writes, so reading throws. channelId is always written. lastStartedAt is written only when
 * it is Optional.Present. includeClipIsFeatured is written when present, or else as false when the
 * adapter context asks for default boolean values.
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
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import tv.twitch.gql.StreamSummaryStreamStatsQuery
import tv.twitch.gql.type.Time

object StreamSummaryStreamStatsQuery_VariablesAdapter: Adapter<StreamSummaryStreamStatsQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamSummaryStreamStatsQuery {
        // Variables only flow outward, so any attempt to parse them from JSON fails here.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamSummaryStreamStatsQuery) {

        writer.name("channelId")
        StringAdapter.toJson(writer, customScalarAdapters, value.channelId)

        // An absent Optional leaves the key out of the JSON entirely, which differs from sending
        // an explicit null.
        if (value.lastStartedAt is Optional.Present) {
            writer.name("lastStartedAt")
            // The Time scalar adapter comes from the registered custom scalars; present() unwraps
            // the Optional and nullable() lets a null time become JSON null.
            customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().present()
                .toJson(writer, customScalarAdapters, value.lastStartedAt)
        }

        if (value.includeClipIsFeatured is Optional.Present) {
            writer.name("includeClipIsFeatured")
            NullableBooleanAdapter.present()
                .toJson(writer, customScalarAdapters, value.includeClipIsFeatured)
        } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
            writer.name("includeClipIsFeatured")
            BooleanAdapter.toJson(
                writer,
                customScalarAdapters,
                false
            )
        }

    }
}
