package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.StreamSummaryReferralsQuery
import tv.twitch.gql.StreamSummaryReferralsQuery.Item1
import tv.twitch.gql.StreamSummaryReferralsQuery.Platforms

/**
 * @see[StreamSummaryReferralsQuery.Platforms]
 */
object `StreamSummaryReferralsQuery_ResponseAdapter$Platforms`: Adapter<Platforms> {
    /**
     * The order matches the when branches, "items" giving 0 and "total" giving 1.
     */
    private val RESPONSE_NAMES: List<String> = listOf( "items", "total" )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Platforms {
        var items: List<Item1>? = null
        var total: Int? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Item1 needs obj(true) because it rewinds and reads each item twice.
                0 -> items = `StreamSummaryReferralsQuery_ResponseAdapter$Item1`.obj(true).list()
                    .nullable().fromJson(reader, customScalarAdapters)
                1 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return Platforms(
            items = items,
            total = total!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Platforms) {
        writer.name("items")
        `StreamSummaryReferralsQuery_ResponseAdapter$Item1`.obj(true).list()
            .nullable().toJson(writer, customScalarAdapters, value.items)

        writer.name("total")
        IntAdapter.toJson(writer, customScalarAdapters, value.total)
    }
}
