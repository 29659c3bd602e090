package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

import tv.twitch.gql.ChatRestrictionsFromIdQuery
import tv.twitch.gql.type.ChatRestrictedReason
import tv.twitch.gql.type.adapter.ChatRestrictedReason_ResponseAdapter

/**
 * Maps the self object. Every field is optional, so a missing key leaves that property null and
 * never throws.
 */
public object `ChatRestrictionsFromIdQuery_ResponseAdapter$Self` :
    Adapter<ChatRestrictionsFromIdQuery.Self> {
  private val RESPONSE_NAMES: List<String> = listOf("chatRestrictedReasons", "isFirstTimeChatter")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChatRestrictionsFromIdQuery.Self {
    var _chatRestrictedReasons: List<ChatRestrictedReason>? = null
    var _isFirstTimeChatter: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The list itself may be null, but nullable() sits outside list(), so every element still
        // goes through ChatRestrictedReason_ResponseAdapter and a null element is not accepted.
        0 -> _chatRestrictedReasons =
            ChatRestrictedReason_ResponseAdapter.list().nullable().fromJson(reader,
            customScalarAdapters)
        // Null and missing both give null here, which is not the same as false.
        1 -> _isFirstTimeChatter = NullableBooleanAdapter.fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Passed through unchanged, so an empty list and a null list stay different.
    val chatRestrictedReasons = _chatRestrictedReasons
    val isFirstTimeChatter = _isFirstTimeChatter
    return ChatRestrictionsFromIdQuery.Self(
      chatRestrictedReasons = chatRestrictedReasons,
      isFirstTimeChatter = isFirstTimeChatter
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChatRestrictionsFromIdQuery.Self,
  ) {
    writer.name("chatRestrictedReasons")
    ChatRestrictedReason_ResponseAdapter.list().nullable().toJson(writer,
        customScalarAdapters, value.chatRestrictedReasons)

    writer.name("isFirstTimeChatter")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isFirstTimeChatter)
  }
}
