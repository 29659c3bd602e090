/*
 * Parses and writes the referrals query's JSON response with Apollo Kotlin adapters. Data reads an
 * optional "channel", and Channel reads a required "id" plus optional "countries" and "platforms"
 * objects. Each of those reads an optional list of items and a required "total". Every item is
 * read twice: once here for "__typename", and once after a rewind by
 * AggregatedReferralsFragmentImpl_ResponseAdapter.AggregatedReferralsFragment. For this reason the
 * item adapters are wrapped in obj(true) wherever they are used here. Item and Item1 have
 * identical code and differ only in the model class they build.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.StreamSummaryReferralsQuery
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.list
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AggregatedReferralsFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AggregatedReferralsFragmentImpl_ResponseAdapter
object StreamSummaryReferralsQuery_ResponseAdapter {
/**
 * @see[StreamSummaryReferralsQuery.Data]
 */
object Data: Adapter<StreamSummaryReferralsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf( "channel" )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamSummaryReferralsQuery.Data {
        var channel: StreamSummaryReferralsQuery.Channel? = null

        while (true) {
            // Only index 0 is handled, and any other result from selectName ends the loop. Data is
            // then built from what was read, so a missing "channel" gives channel = null.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> channel = Channel.obj()
                    .nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return StreamSummaryReferralsQuery.Data(
            channel = channel
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamSummaryReferralsQuery.Data) {
        writer.name("channel")
        Channel.obj()
            .nullable().toJson(writer, customScalarAdapters, value.channel)
    }
}

/**
 * @see[StreamSummaryReferralsQuery.Channel]
 */
object Channel: Adapter<StreamSummaryReferralsQuery.Channel> {
    /**
     * The positions in this list match the when branches in fromJson: 0 is "id", 1 is "countries"
     * and 2 is "platforms". Adding a field means adding both an entry here and a branch there, at
     * the same position.
     */
    private val RESPONSE_NAMES: List<String> = listOf( "id", "countries", "platforms" )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamSummaryReferralsQuery.Channel {
        var id: String? = null
        var countries: StreamSummaryReferralsQuery.Countries? = null
        var platforms: StreamSummaryReferralsQuery.Platforms? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> countries = Countries.obj()
                    .nullable().fromJson(reader, customScalarAdapters)
                2 -> platforms = Platforms.obj()
                    .nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // id is required. If the response lacks "id", id stays null and the !! throws a
        // NullPointerException, while a missing "countries" or "platforms" just gives null.
        return StreamSummaryReferralsQuery.Channel(
            id = id!!,
            countries = countries,
            platforms = platforms
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamSummaryReferralsQuery.Channel) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        // toJson writes all three keys each time, in the order id, countries, platforms, with JSON
        // null for absent objects.
        writer.name("countries")
        Countries.obj()
            .nullable().toJson(writer, customScalarAdapters, value.countries)

        writer.name("platforms")
        Platforms.obj()
            .nullable().toJson(writer, customScalarAdapters, value.platforms)
    }
}

/**
 * @see[StreamSummaryReferralsQuery.Countries]
 */
object Countries: Adapter<StreamSummaryReferralsQuery.Countries> {
    private val RESPONSE_NAMES: List<String> = listOf( "items", "total" )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamSummaryReferralsQuery.Countries {
        var items: List<StreamSummaryReferralsQuery.Item>? = null
        var total: Int? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) builds each item from its whole JSON object, because StreamSummaryReferralsQuery.Item reads the
                // object a second time for its fragment.
                0 -> items = Item.obj(true).list()
                    .nullable().fromJson(reader, customScalarAdapters)
                1 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // total is required and items is not. For example, {"items": null, "total": 3} gives items
        // = null and total = 3, but an object without "total" makes the !! throw.
        return StreamSummaryReferralsQuery.Countries(
            items = items,
            total = total!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamSummaryReferralsQuery.Countries) {
        writer.name("items")
        Item.obj(true).list()
            .nullable().toJson(writer, customScalarAdapters, value.items)

        writer.name("total")
        IntAdapter.toJson(writer, customScalarAdapters, value.total)
    }
}

/**
 * @see[StreamSummaryReferralsQuery.Item]
 */
object Item: Adapter<StreamSummaryReferralsQuery.Item> {
    /**
     * Only "__typename" is listed, so the loop keeps just that key. The fragment's own fields are
     * picked up after the rewind below.
     */
    private val RESPONSE_NAMES: List<String> = listOf( "__typename" )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamSummaryReferralsQuery.Item {
        var __typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // rewind() moves the reader back to the start of this item's object, which the buffered
        // reader from obj(true) allows. Without it, the fragment adapter would start after the
        // keys the loop has already consumed.
        reader.rewind()
        // The fragment adapter then reads the same object from its start and returns its own
        // model, which is stored next to __typename in the item.
        val aggregatedReferralsFragment = AggregatedReferralsFragmentImpl_ResponseAdapter.AggregatedReferralsFragment.fromJson(reader, customScalarAdapters)

        // __typename must be present. A missing one makes the !! throw, but only after the
        // fragment has already been parsed.
        return StreamSummaryReferralsQuery.Item(
            __typename = __typename!!,
            aggregatedReferralsFragment = aggregatedReferralsFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamSummaryReferralsQuery.Item) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // The fragment is written by its adapter directly, not through obj(). Its fields therefore
        // go into the same JSON object, right after "__typename", rather than into a nested one.
        AggregatedReferralsFragmentImpl_ResponseAdapter.AggregatedReferralsFragment.toJson(writer, customScalarAdapters, value.aggregatedReferralsFragment)
    }
}

/**
 * @see[StreamSummaryReferralsQuery.Item1]
 */
object Item1: Adapter<StreamSummaryReferralsQuery.Item1> {
    private val RESPONSE_NAMES: List<String> = listOf( "__typename" )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamSummaryReferralsQuery.Item1 {
        var __typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // This is the same two-pass read as in Item: the reader goes back to the object's start so
        // the fragment adapter sees every key of the item.
        reader.rewind()
        val aggregatedReferralsFragment = AggregatedReferralsFragmentImpl_ResponseAdapter.AggregatedReferralsFragment.fromJson(reader, customScalarAdapters)

        return StreamSummaryReferralsQuery.Item1(
            __typename = __typename!!,
            aggregatedReferralsFragment = aggregatedReferralsFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamSummaryReferralsQuery.Item1) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        AggregatedReferralsFragmentImpl_ResponseAdapter.AggregatedReferralsFragment.toJson(writer, customScalarAdapters, value.aggregatedReferralsFragment)
    }
}

/**
 * @see[StreamSummaryReferralsQuery.Platforms]
 */
object Platforms: Adapter<StreamSummaryReferralsQuery.Platforms> {
    /**
     * Platforms matches Countries key for key; the only difference is that its items are built as
     * StreamSummaryReferralsQuery.Item1 instead of Item.
     */
    private val RESPONSE_NAMES: List<String> = listOf( "items", "total" )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamSummaryReferralsQuery.Platforms {
        var items: List<StreamSummaryReferralsQuery.Item1>? = null
        var total: Int? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // StreamSummaryReferralsQuery.Item1 needs obj(true) because it rewinds and reads each item twice.
                0 -> items = Item1.obj(true).list()
                    .nullable().fromJson(reader, customScalarAdapters)
                1 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // As with Countries, a missing "total" makes the !! throw, while a missing or null "items"
        // gives null.
        return StreamSummaryReferralsQuery.Platforms(
            items = items,
            total = total!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamSummaryReferralsQuery.Platforms) {
        writer.name("items")
        Item1.obj(true).list()
            .nullable().toJson(writer, customScalarAdapters, value.items)

        writer.name("total")
        IntAdapter.toJson(writer, customScalarAdapters, value.total)
    }
}
}
