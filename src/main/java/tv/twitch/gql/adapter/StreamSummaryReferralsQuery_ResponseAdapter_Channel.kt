package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.StreamSummaryReferralsQuery
import tv.twitch.gql.StreamSummaryReferralsQuery.Channel
import tv.twitch.gql.StreamSummaryReferralsQuery.Countries
import tv.twitch.gql.StreamSummaryReferralsQuery.Platforms

/**
 * @see[StreamSummaryReferralsQuery.Channel]
 */
object `StreamSummaryReferralsQuery_ResponseAdapter$Channel`: Adapter<Channel> {
    /**
     * The order of this list fixes the index that selectName returns, so reordering it would send
     * each value to the wrong field.
     */
    private val RESPONSE_NAMES: List<String> = listOf( "id", "countries", "platforms" )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Channel {
        var id: String? = null
        var countries: Countries? = null
        var platforms: Platforms? = null

        // The loop keeps reading fields until selectName returns an unlisted index, which ends it.
        // Fields missing from the JSON stay null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> countries = `StreamSummaryReferralsQuery_ResponseAdapter$Countries`.obj()
                    .nullable().fromJson(reader, customScalarAdapters)
                2 -> platforms = `StreamSummaryReferralsQuery_ResponseAdapter$Platforms`.obj()
                    .nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return Channel(
            id = id!!,
            countries = countries,
            platforms = platforms
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Channel) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("countries")
        `StreamSummaryReferralsQuery_ResponseAdapter$Countries`.obj()
            .nullable().toJson(writer, customScalarAdapters, value.countries)

        writer.name("platforms")
        `StreamSummaryReferralsQuery_ResponseAdapter$Platforms`.obj()
            .nullable().toJson(writer, customScalarAdapters, value.platforms)
    }
}
