package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.StreamSummaryReferralsQuery
import tv.twitch.gql.StreamSummaryReferralsQuery.Item
import tv.twitch.gql.fragment.`AggregatedReferralsFragmentImpl_ResponseAdapter$AggregatedReferralsFragment`

/**
 * @see[StreamSummaryReferralsQuery.Item]
 */
object `StreamSummaryReferralsQuery_ResponseAdapter$Item`: Adapter<Item> {
    private val RESPONSE_NAMES: List<String> = listOf( "__typename" )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Item {
        var __typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // rewind goes back to the start of this object, so the fragment adapter can read the
        // fields the loop above passed over.
        reader.rewind()
        val aggregatedReferralsFragment = `AggregatedReferralsFragmentImpl_ResponseAdapter$AggregatedReferralsFragment`.fromJson(reader, customScalarAdapters)

        return Item(
            __typename = __typename!!,
            aggregatedReferralsFragment = aggregatedReferralsFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Item) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // The fragment's fields go into the same JSON object as __typename, not into a nested one.
        `AggregatedReferralsFragmentImpl_ResponseAdapter$AggregatedReferralsFragment`.toJson(writer, customScalarAdapters, value.aggregatedReferralsFragment)
    }
}
