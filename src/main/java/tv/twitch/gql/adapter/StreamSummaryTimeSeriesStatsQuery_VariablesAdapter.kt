/*
 * Writes the time-series stats query's variables as JSON name/value pairs; reading is rejected.
 * channelId, startTime, endTime and timeZone are always written in that order. granularity is
 * written only when it is Optional.Present.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import tv.twitch.gql.StreamSummaryTimeSeriesStatsQuery
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.adapter.Granularity_ResponseAdapter

object StreamSummaryTimeSeriesStatsQuery_VariablesAdapter: Adapter<StreamSummaryTimeSeriesStatsQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamSummaryTimeSeriesStatsQuery {
        // These variables are only serialized, so parsing them from JSON throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamSummaryTimeSeriesStatsQuery) {

        writer.name("channelId")
        StringAdapter.toJson(writer, customScalarAdapters, value.channelId)

        writer.name("startTime")
        // startTime and endTime are typed as Any, so the adapter that formats them is the one
        // registered for the Time scalar in customScalarAdapters.
        customScalarAdapters.responseAdapterFor<Any>(Time.type)
            .toJson(writer, customScalarAdapters, value.startTime)

        writer.name("endTime")
        customScalarAdapters.responseAdapterFor<Any>(Time.type)
            .toJson(writer, customScalarAdapters, value.endTime)

        writer.name("timeZone")
        StringAdapter.toJson(writer, customScalarAdapters, value.timeZone)

        // An absent granularity is left out of the JSON; a present null is written as JSON null
        // through the nullable wrapper around the enum adapter.
        if (value.granularity is Optional.Present) {
            writer.name("granularity")
            Granularity_ResponseAdapter.nullable().present()
                .toJson(writer, customScalarAdapters, value.granularity)
        }

    }
}
