/*
 * Converts the JSON response of a chat user status query into its Kotlin model and back. Data is
 * the entry point: it reads an optional user and an optional ban status, and hands each nested
 * object to the matching adapter through obj(). The obj() wrapper opens and closes the JSON
 * object, so each adapter here reads and writes only the fields inside it. User must be given a
 * buffered reader, because it reads its own two fields and then rewinds so the user model fragment
 * can read the same object again.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ChatUserStatusQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserModelFragment
import tv.twitch.gql.type.Time
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserModelFragmentImpl_ResponseAdapter
object ChatUserStatusQuery_ResponseAdapter {
object ChatRoomBanStatus : Adapter<ChatUserStatusQuery.ChatRoomBanStatus> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "isPermanent",
        "expiresAt"
    )

    /**
     * Fields may arrive in any order, and selectName maps each listed name to its index. The loop
     * ends once no further listed name is found. For example, {"isPermanent": true} yields a
     * status with expiresAt = null, because that local simply stays null, while a response without
     * isPermanent makes the !! below throw.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatUserStatusQuery.ChatRoomBanStatus {
        var _isPermanent: Boolean? = null
        var _expiresAt: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _isPermanent = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // expiresAt is a Time scalar, read through the adapter that customScalarAdapters
                // holds for that type and kept as a String; nullable() turns a JSON null into
                // null.
                1 -> _expiresAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ChatUserStatusQuery.ChatRoomBanStatus(
            isPermanent = _isPermanent!!,
            expiresAt = _expiresAt
        )
    }

    /**
     * Fields are written in a fixed order, whatever order they were read in; the enclosing obj()
     * adapter supplies the surrounding braces.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatUserStatusQuery.ChatRoomBanStatus) {
        writer.name("isPermanent")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isPermanent)

        writer.name("expiresAt")
        customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.expiresAt)
    }
}

object Data : Adapter<ChatUserStatusQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "user",
        "chatRoomBanStatus"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatUserStatusQuery.Data {
        var _user: ChatUserStatusQuery.User? = null
        var _chatRoomBanStatus: ChatUserStatusQuery.ChatRoomBanStatus? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the user object, and the rewind inside User.fromJson relies on
                // that buffer.
                0 -> _user = User.obj(true).nullable().fromJson(reader, customScalarAdapters)
                1 -> _chatRoomBanStatus = ChatRoomBanStatus.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ChatUserStatusQuery.Data(
            user = _user,
            chatRoomBanStatus = _chatRoomBanStatus
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatUserStatusQuery.Data) {
        writer.name("user")
        User.obj(true).nullable().toJson(writer, customScalarAdapters, value.user)

        writer.name("chatRoomBanStatus")
        ChatRoomBanStatus.obj().nullable().toJson(writer, customScalarAdapters, value.chatRoomBanStatus)
    }
}

object User : Adapter<ChatUserStatusQuery.User> {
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
        val userModelFragment = UserModelFragmentImpl_ResponseAdapter.UserModelFragment.fromJson(reader, customScalarAdapters)
        // __typename and isModerator must both have appeared in the first pass; if either is
        // missing, !! throws after the fragment has already been read.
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
        // The fragment's fields go into this same JSON object right after isModerator, with no
        // nested object, mirroring how fromJson read them from the shared object.
        UserModelFragmentImpl_ResponseAdapter.UserModelFragment.toJson(writer, customScalarAdapters, value.userModelFragment)
    }
}
}
