package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSessionDetailsFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarUserDetailsFragment as GuestStarUserDetailsFragmentAdapter

// tv/twitch/gql/fragment/GuestStarSessionDetailsFragment.Host
internal object Host: Adapter<GuestStarSessionDetailsFragment.Host> {
    /**
     * Only __typename is read directly; the remaining host fields come from the nested user
     * details adapter after the rewind.
     */
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuestStarSessionDetailsFragment.Host {
        var __typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The rewind resets the reader to the start of the object, so the nested adapter sees
        // every field, including those the loop above skipped. This only works because
        // Host.obj(true) buffers the object.
        reader.rewind()
        val guestStarUserDetailsFragment = GuestStarUserDetailsFragmentAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename throws here, even if the nested fragment parsed successfully.
        return GuestStarSessionDetailsFragment.Host(                 __typename!!,
guestStarUserDetailsFragment
)
    }

    /**
     * The nested adapter writes its fields into the same object as __typename, with no wrapping
     * key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GuestStarSessionDetailsFragment.Host) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        GuestStarUserDetailsFragmentAdapter.toJson(writer, customScalarAdapters, value.guestStarUserDetailsFragment)
    }
}
