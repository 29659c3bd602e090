/*
 * Maps the JSON response of ChannelModelFromIdQuery to and from its Kotlin data classes. Data
 * handles the top-level "user" field and passes its object to User. User keeps only "__typename"
 * itself, then rewinds the reader so the channel model fragment adapter parses the same object
 * from its start. On write, the typename and the fragment's fields go into one JSON object.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ChannelModelFromIdQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ChannelModelFromIdQuery_ResponseAdapter {
    object Data : Adapter<ChannelModelFromIdQuery.Data> {
        private val RESPONSE_NAMES = listOf("user")
        /**
         * Any selectName result other than 0 returns Data at once, so a response with no "user"
         * field yields a null user.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelModelFromIdQuery.Data {
            var user: ChannelModelFromIdQuery.User? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the user object so User can rewind over it, and nullable()
                    // turns a JSON null into a null user.
                    0 -> user = User.obj(true).nullable().fromJson(reader, customScalarAdapters)

                    else -> return ChannelModelFromIdQuery.Data(
                        user
                    )
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelModelFromIdQuery.Data) {
            writer.name("user")
            User.obj(true).nullable().toJson(writer, customScalarAdapters, value.user)
        }
    }

    object User : Adapter<ChannelModelFromIdQuery.User> {
        private val RESPONSE_NAMES = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelModelFromIdQuery.User {
            var __typename: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The fragment reads the same object again from the start
            reader.rewind()
            val channelModelFragment = ChannelModelFragmentImpl_ResponseAdapter.ChannelModelFragment.fromJson(reader, customScalarAdapters)
            // The !! throws if the object carried no "__typename" field.
            return ChannelModelFromIdQuery.User(__typename!!, channelModelFragment)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelModelFromIdQuery.User) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // No field name is written first, so the fragment's fields sit beside "__typename" in
            // the same object.
            ChannelModelFragmentImpl_ResponseAdapter.ChannelModelFragment.toJson(writer, customScalarAdapters, value.channelModelFragment)
        }
    }
}
