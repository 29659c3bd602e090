package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment

// tv/twitch/gql/fragment/GuestStarSessionDetailsFragment.Channel
internal object Channel: Adapter<GuestStarSessionDetailsFragment.Channel> {
    /**
     * The index of each name in this list is the branch number that selectName returns in
     * fromJson, so reordering it requires renumbering the when branches.
     */
    private val RESPONSE_NAMES = listOf("guestStarSessionCall")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuestStarSessionDetailsFragment.Channel {
        var _guestStarSessionCall: GuestStarSessionDetailsFragment.GuestStarSessionCall? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A JSON null here is accepted and leaves the channel without a session call,
                // rather than failing the parse.
                0 -> _guestStarSessionCall = GuestStarSessionCall.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GuestStarSessionDetailsFragment.Channel(_guestStarSessionCall)
    }

    /**
     * Always writes the key, emitting null when there is no session call.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GuestStarSessionDetailsFragment.Channel) {
        writer.name("guestStarSessionCall")
        GuestStarSessionCall.obj().nullable().toJson(writer, customScalarAdapters, value.guestStarSessionCall)
    }
}
