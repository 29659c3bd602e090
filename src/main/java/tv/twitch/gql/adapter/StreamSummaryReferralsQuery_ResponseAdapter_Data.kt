package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.StreamSummaryReferralsQuery

/**
 * @see[StreamSummaryReferralsQuery.Data]
 */
object `StreamSummaryReferralsQuery_ResponseAdapter$Data`: Adapter<StreamSummaryReferralsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf( "channel" )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamSummaryReferralsQuery.Data {
        var channel: StreamSummaryReferralsQuery.Channel? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // channel is nullable, so a null or absent "channel" gives a Data whose channel is
                // null rather than an error.
                0 -> channel = `StreamSummaryReferralsQuery_ResponseAdapter$Channel`.obj()
                    .nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return StreamSummaryReferralsQuery.Data(
            channel = channel
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamSummaryReferralsQuery.Data) {
        // The writer emits "channel" even when the value is null, writing an explicit JSON null.
        writer.name("channel")
        `StreamSummaryReferralsQuery_ResponseAdapter$Channel`.obj()
            .nullable().toJson(writer, customScalarAdapters, value.channel)
    }
}
