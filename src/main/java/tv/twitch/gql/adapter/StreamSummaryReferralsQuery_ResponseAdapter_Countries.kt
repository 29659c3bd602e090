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
import tv.twitch.gql.StreamSummaryReferralsQuery.Countries
import tv.twitch.gql.StreamSummaryReferralsQuery.Item

/**
 * @see[StreamSummaryReferralsQuery.Countries]
 */
object `StreamSummaryReferralsQuery_ResponseAdapter$Countries`: Adapter<Countries> {
    /**
     * selectName returns indexes 0 and 1 for these names, and the branches below rely on that
     * order.
     */
    private val RESPONSE_NAMES: List<String> = listOf( "items", "total" )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Countries {
        var items: List<Item>? = null
        var total: Int? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) builds each item from its whole JSON object, because Item reads the
                // object a second time for its fragment.
                0 -> items = `StreamSummaryReferralsQuery_ResponseAdapter$Item`.obj(true).list()
                    .nullable().fromJson(reader, customScalarAdapters)
                1 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return Countries(
            items = items,
            total = total!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Countries) {
        writer.name("items")
        `StreamSummaryReferralsQuery_ResponseAdapter$Item`.obj(true).list()
            .nullable().toJson(writer, customScalarAdapters, value.items)

        writer.name("total")
        IntAdapter.toJson(writer, customScalarAdapters, value.total)
    }
}
