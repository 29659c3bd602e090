package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

// tv/twitch/gql/fragment/GuestStarSessionDetailsFragment
internal object GuestStarSessionDetailsFragment: Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment> {
    /**
     * Position 0 is "channel", which the single when branch relies on.
     */
    private val RESPONSE_NAMES = listOf("channel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment {
        var _channel: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment.Channel? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A missing or null channel yields a fragment whose channel is null; the parse
                // does not fail.
                0 -> _channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // When "channel" never appeared, _channel stays at its initial null.
        return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment(_channel)
    }

    /**
     * The key is written even for a null channel, so a round trip keeps an explicit null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment) {
        writer.name("channel")
        Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
    }
}
