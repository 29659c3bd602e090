/*
 * Converts the JSON response of the is-following-user query into IsFollowingUserQuery models and
 * back, with Data holding an optional user. The user object is parsed twice. First User reads its
 * __typename and rewinds the reader, then the user-following-info fragment adapter reads the same
 * object for its own fields. That rewind is why Data wraps User with obj(true), which buffers the
 * object so it can be read again.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.IsFollowingUserQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserFollowingInfoFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object IsFollowingUserQuery_ResponseAdapter {

    object Data : Adapter<IsFollowingUserQuery.Data> {
        private val RESPONSE_NAMES: List<String> = listOf("user")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): IsFollowingUserQuery.Data {
            var user: IsFollowingUserQuery.User? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Buffering here is what lets User.fromJson rewind to the start of the user
                    // object. The same obj(true) wrapper is used in toJson.
                    0 -> user = User.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return IsFollowingUserQuery.Data(user)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: IsFollowingUserQuery.Data
        ) {
            writer.name("user")
            User.obj(true).nullable().toJson(writer, customScalarAdapters, value.user)
        }
    }

    object User : Adapter<IsFollowingUserQuery.User> {
        private val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): IsFollowingUserQuery.User {
            var __typename: String? = null
            // The loop only looks for __typename. Any result other than 0 from selectName stops
            // it, even if other fields remain.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // This goes back to the start of the buffered user object, so the fragment adapter
            // sees every field, including those passed while looking for __typename.
            reader.rewind()
            val userFollowingInfoFragment = UserFollowingInfoFragmentImpl_ResponseAdapter.UserFollowingInfoFragment.fromJson(
                reader, customScalarAdapters
            )

            // __typename!! throws NullPointerException if the object lacked __typename or held
            // null for it.
            return IsFollowingUserQuery.User(
                __typename!!,
                userFollowingInfoFragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: IsFollowingUserQuery.User
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment adapter is called directly rather than through obj, so its fields are
            // written into the same object right after __typename.
            UserFollowingInfoFragmentImpl_ResponseAdapter.UserFollowingInfoFragment.toJson(
                writer,
                customScalarAdapters,
                value.userFollowingInfoFragment
            )
        }
    }
}
