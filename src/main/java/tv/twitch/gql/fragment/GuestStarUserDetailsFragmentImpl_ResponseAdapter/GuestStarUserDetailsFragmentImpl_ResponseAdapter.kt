/*
 * Converts the guest-star user details fragment between Apollo's JSON reader and writer and its
 * Kotlin data class. fromJson keeps each field in a nullable local as the reader offers it, in any
 * order, and builds the object once selectName stops matching. toJson writes the same four fields
 * back in a fixed order.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GuestStarUserDetailsFragmentImpl_ResponseAdapter {
// tv/twitch/gql/fragment/GuestStarUserDetailsFragment
object GuestStarUserDetailsFragment: Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragment> {
    /**
     * Positions in this list are the numbers selectName returns, so 3 means "profileImageURL".
     * Reordering it without renumbering the when branches would put values into the wrong fields.
     */
    private val RESPONSE_NAMES = listOf("id", "login", "displayName", "profileImageURL")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragment {
        var id: String? = null
        var login: String? = null
        var displayName: String? = null
        var profileImageURL: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> login = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> profileImageURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // id, login and displayName are required, so a missing one reaches its !! as null and
        // throws NullPointerException. profileImageURL may be absent and then stays null.
        return tv.twitch.gql.fragment.GuestStarUserDetailsFragment(                 id!!,
login!!,
displayName!!,
profileImageURL
)
    }

    /**
     * Only names and values are written, with no beginObject or endObject, so the caller must
     * already have opened the enclosing JSON object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragment) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("login")
        StringAdapter.toJson(writer, customScalarAdapters, value.login)
        writer.name("displayName")
        StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
        writer.name("profileImageURL")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImageURL)
    }
}
}
