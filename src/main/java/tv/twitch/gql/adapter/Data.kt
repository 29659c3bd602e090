package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.ChatUserStatusQuery

object `ChatUserStatusQuery_ResponseAdapter$Data` : Adapter<ChatUserStatusQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "user",
        "chatRoomBanStatus"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatUserStatusQuery.Data {
        var _user: ChatUserStatusQuery.User? = null
        var _chatRoomBanStatus: ChatUserStatusQuery.ChatRoomBanStatus? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the user object so the User adapter can rewind it and read it
                // a second time for its fragment.
                0 -> _user = `ChatUserStatusQuery_ResponseAdapter$User`.obj(true).nullable().fromJson(reader, customScalarAdapters)
                // chatRoomBanStatus may be null, and the nested object is read through obj() so
                // the inner adapter sees only that object's fields.
                1 -> _chatRoomBanStatus = `ChatUserStatusQuery_ResponseAdapter$ChatRoomBanStatus`.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are nullable; a missing key leaves null rather than failing.
        return ChatUserStatusQuery.Data(
            user = _user,
            chatRoomBanStatus = _chatRoomBanStatus
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatUserStatusQuery.Data) {
        writer.name("user")
        `ChatUserStatusQuery_ResponseAdapter$User`.obj(true).nullable().toJson(writer, customScalarAdapters, value.user)

        writer.name("chatRoomBanStatus")
        // Serialisation writes keys in RESPONSE_NAMES order, so a round trip matches the field
        // order fromJson expects.
        `ChatUserStatusQuery_ResponseAdapter$ChatRoomBanStatus`.obj().nullable().toJson(writer, customScalarAdapters, value.chatRoomBanStatus)
    }
}
