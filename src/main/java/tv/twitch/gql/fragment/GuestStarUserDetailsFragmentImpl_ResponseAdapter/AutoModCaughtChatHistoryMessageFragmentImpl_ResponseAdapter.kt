/*
 * Converts one JSON object to and from the AutoModCaughtChatHistoryMessageFragment model, whose
 * modLogsMessage field is a nested object. fromJson reads id, status and modLogsMessage in
 * whatever order the keys arrive. It passes the nested object to ModLogsMessage through a buffered
 * wrapper. ModLogsMessage reads __typename, rewinds, and lets
 * ChatHistoryMessageFragmentImpl_ResponseAdapter read the same object again for its own fields.
 * toJson writes the fields back in a fixed order. The outer toJson writes only names and values,
 * so its caller must open and close the enclosing object.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.AutoModCaughtMessageStatus
import tv.twitch.gql.type.adapter.AutoModCaughtMessageStatus_ResponseAdapter

object AutoModCaughtChatHistoryMessageFragmentImpl_ResponseAdapter {
  object AutoModCaughtChatHistoryMessageFragment :
      Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AutoModCaughtChatHistoryMessageFragment> {
    /**
     * selectName returns a key's position in this list, so the list order must match the when
     * branches: id is 0, status is 1 and modLogsMessage is 2.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "status", "modLogsMessage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AutoModCaughtChatHistoryMessageFragment {
      var id: String? = null
      var status: AutoModCaughtMessageStatus? = null
      var modLogsMessage: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AutoModCaughtChatHistoryMessageFragment.ModLogsMessage? = null
      // Keys may come in any order. For {"status":…,"id":…}, the first pass takes branch 1 and the
      // second takes branch 0. A repeated key overwrites the earlier value, and any result outside
      // 0..2 ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> status = AutoModCaughtMessageStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the nested object, which ModLogsMessage.fromJson needs because it
          // calls rewind on the reader.
          2 -> modLogsMessage = ModLogsMessage.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each !! throws NullPointerException if its key never appeared, so all three fields are
      // required in the response.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AutoModCaughtChatHistoryMessageFragment(
        id = id!!,
        status = status!!,
        modLogsMessage = modLogsMessage!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AutoModCaughtChatHistoryMessageFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("status")
      AutoModCaughtMessageStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("modLogsMessage")
      // Unlike the outer adapter, the obj wrapper puts the nested fields inside their own
      // begin-object and end-object.
      ModLogsMessage.obj(true).toJson(writer, customScalarAdapters, value.modLogsMessage)
    }
  }

  object ModLogsMessage :
      Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AutoModCaughtChatHistoryMessageFragment.ModLogsMessage> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AutoModCaughtChatHistoryMessageFragment.ModLogsMessage {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returning to the start of the object lets the fragment adapter see every field, including
      // __typename, and not only the keys that follow it.
      reader.rewind()
      val chatHistoryMessageFragment =
          ChatHistoryMessageFragmentImpl_ResponseAdapter.ChatHistoryMessageFragment.fromJson(reader, customScalarAdapters)
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AutoModCaughtChatHistoryMessageFragment.ModLogsMessage(
        __typename = __typename!!,
        chatHistoryMessageFragment = chatHistoryMessageFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AutoModCaughtChatHistoryMessageFragment.ModLogsMessage
    ) {
      writer.name("__typename")
      // The fragment's fields are written straight after __typename, inside the same object the
      // obj wrapper opened.
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ChatHistoryMessageFragmentImpl_ResponseAdapter.ChatHistoryMessageFragment.toJson(writer, customScalarAdapters,
          value.chatHistoryMessageFragment)
    }
  }
}
