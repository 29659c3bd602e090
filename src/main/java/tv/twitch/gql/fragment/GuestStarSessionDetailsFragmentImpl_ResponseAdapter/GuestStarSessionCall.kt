package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment

// tv/twitch/gql/fragment/GuestStarSessionDetailsFragment.GuestStarSessionCall
internal object GuestStarSessionCall: Adapter<GuestStarSessionDetailsFragment.GuestStarSessionCall> {
    /**
     * The positions 0, 1 and 2 in this list must match the when branches below.
     */
    private val RESPONSE_NAMES = listOf("id", "host", "guests")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuestStarSessionDetailsFragment.GuestStarSessionCall {
        var _id: String? = null
        var _host: GuestStarSessionDetailsFragment.Host? = null
        var _guests: List<GuestStarSessionDetailsFragment.Guest>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _host = Host.obj(true).fromJson(reader, customScalarAdapters)
                // Each list element goes through the non-nullable Guest adapter, so a null entry
                // inside "guests" fails the parse.
                2 -> _guests = Guest.obj().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // All three fields are required; if any key is absent, the !! throws a
        // NullPointerException instead of building a partial call.
        return GuestStarSessionDetailsFragment.GuestStarSessionCall(                 _id!!,
_host!!,
_guests!!
)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GuestStarSessionDetailsFragment.GuestStarSessionCall) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("host")
        Host.obj(true).toJson(writer, customScalarAdapters, value.host)
        writer.name("guests")
        Guest.obj().list().toJson(writer, customScalarAdapters, value.guests)
    }
}
