package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

import tv.twitch.gql.ChatUserStatusQuery
import tv.twitch.gql.type.Time

object `ChatUserStatusQuery_ResponseAdapter$ChatRoomBanStatus` : Adapter<ChatUserStatusQuery.ChatRoomBanStatus> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "isPermanent",
        "expiresAt"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatUserStatusQuery.ChatRoomBanStatus {
        var _isPermanent: Boolean? = null
        var _expiresAt: String? = null

        // selectName returns the index of a known field, or -1 for an unknown one; the loop ends
        // at the first field outside RESPONSE_NAMES or at the object's end.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _isPermanent = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // expiresAt is a custom Time scalar, so its adapter comes from the registered
                // scalar adapters and is wrapped to accept null.
                1 -> _expiresAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ChatUserStatusQuery.ChatRoomBanStatus(
            isPermanent = _isPermanent!!,
            expiresAt = _expiresAt
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatUserStatusQuery.ChatRoomBanStatus) {
        writer.name("isPermanent")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isPermanent)

        writer.name("expiresAt")
        customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.expiresAt)
    }
}
