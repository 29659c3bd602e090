package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarUserDetailsFragment as GuestStarUserDetailsFragmentAdapter

// tv/twitch/gql/fragment/GuestStarSessionDetailsFragment.User
internal object User: Adapter<GuestStarSessionDetailsFragment.User> {
    /**
     * Only __typename is read directly; the user details come from the nested adapter after the
     * rewind.
     */
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuestStarSessionDetailsFragment.User {
        var __typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The rewind lets the nested adapter re-read this same object from the beginning. It
        // relies on User.obj(true) buffering the JSON object.
        reader.rewind()
        val guestStarUserDetailsFragment = GuestStarUserDetailsFragmentAdapter.fromJson(reader, customScalarAdapters)
        // The !! throws when __typename is absent. That field is required even though the loop
        // never demands it.
        return GuestStarSessionDetailsFragment.User(                 __typename!!,
guestStarUserDetailsFragment
)
    }

    /**
     * The fragment's fields are written flat, next to __typename, so parsing expects them in that
     * same object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GuestStarSessionDetailsFragment.User) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        GuestStarUserDetailsFragmentAdapter.toJson(writer, customScalarAdapters, value.guestStarUserDetailsFragment)
    }
}
