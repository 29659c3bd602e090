package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment

// tv/twitch/gql/fragment/GuestStarSessionDetailsFragment.Guest
internal object Guest: Adapter<GuestStarSessionDetailsFragment.Guest> {
    /**
     * Only "user" is recognised; selectName returning anything else ends the loop.
     */
    private val RESPONSE_NAMES = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuestStarSessionDetailsFragment.Guest {
        var _user: GuestStarSessionDetailsFragment.User? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The true flag makes the object adapter buffer the user so the nested adapter can
                // rewind over it.
                0 -> _user = User.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response missing "user" throws here, because the field is non-null.
        return GuestStarSessionDetailsFragment.Guest(_user!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GuestStarSessionDetailsFragment.Guest) {
        writer.name("user")
        User.obj(true).toJson(writer, customScalarAdapters, value.user)
    }
}
