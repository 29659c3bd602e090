package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.StreamSummaryReferralsQuery
import tv.twitch.gql.StreamSummaryReferralsQuery.Item1
import tv.twitch.gql.fragment.`AggregatedReferralsFragmentImpl_ResponseAdapter$AggregatedReferralsFragment`

/**
 * @see[StreamSummaryReferralsQuery.Item1]
 */
object `StreamSummaryReferralsQuery_ResponseAdapter$Item1`: Adapter<Item1> {
    private val RESPONSE_NAMES: List<String> = listOf( "__typename" )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Item1 {
        var __typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // rewind lets the fragment adapter read this same object again from its first field.
        reader.rewind()
        val aggregatedReferralsFragment = `AggregatedReferralsFragmentImpl_ResponseAdapter$AggregatedReferralsFragment`.fromJson(reader, customScalarAdapters)

        return Item1(
            __typename = __typename!!,
            aggregatedReferralsFragment = aggregatedReferralsFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Item1) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        `AggregatedReferralsFragmentImpl_ResponseAdapter$AggregatedReferralsFragment`.toJson(writer, customScalarAdapters, value.aggregatedReferralsFragment)
    }
}
