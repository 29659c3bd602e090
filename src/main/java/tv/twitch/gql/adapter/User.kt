package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import tv.twitch.gql.ChatUserStatusQuery
import tv.twitch.gql.fragment.`UserModelFragmentImpl_ResponseAdapter$UserModelFragment`

/**
 * A User holds two fields read directly plus a UserModelFragment read from the same JSON object.
 */
object `ChatUserStatusQuery_ResponseAdapter$User` : Adapter<ChatUserStatusQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "isModerator"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatUserStatusQuery.User {
        var __typename: String? = null
        var isModerator: Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> isModerator = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment reads its fields from the start of the same object
        reader.rewind()
        val userModelFragment = `UserModelFragmentImpl_ResponseAdapter$UserModelFragment`.fromJson(reader, customScalarAdapters)
        return ChatUserStatusQuery.User(
            __typename = __typename!!,
            isModerator = isModerator!!,
            userModelFragment = userModelFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatUserStatusQuery.User) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("isModerator")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isModerator)
        // The fragment writes its own fields into the same object, straight after isModerator,
        // with no name of its own.
        `UserModelFragmentImpl_ResponseAdapter$UserModelFragment`.toJson(writer, customScalarAdapters, value.userModelFragment)
    }
}
