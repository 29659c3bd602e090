/*
 * Reads and writes the JSON form of HypeTrainConductorUser, whose three fields are all strings.
 * fromJson loops over the keys, stores each known value by its position in RESPONSE_NAMES, and
 * then builds the object; toJson writes the same keys in a fixed order.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object HypeTrainConductorUserImpl_ResponseAdapter {
    object HypeTrainConductorUser : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConductorUser> {
        private val RESPONSE_NAMES = listOf<String>("id", "displayName", "login")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConductorUser {
            var id: String? = null
            var displayName: String? = null
            var login: String? = null
            while (true) {
                // Positions 0, 1 and 2 match id, displayName and login; any other return ends the
                // loop, and a repeated key keeps its last value.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> login = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing key leaves its variable null, so the !! throws and no partial user is
            // built.
            return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConductorUser(
                id = id!!,
                displayName = displayName!!,
                login = login!!
            )
        }

        /**
         * The surrounding object's braces are left to the caller; only the three name-value pairs
         * are written.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConductorUser) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("displayName")
            StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
            writer.name("login")
            StringAdapter.toJson(writer, customScalarAdapters, value.login)
        }
    }
}
