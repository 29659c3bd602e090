/*
 * Converts chat message sender data between JSON and its data classes, with one adapter object per
 * class. Reading is nested: the ChatMessageSender adapter hands its sender field to the Sender
 * adapter, which hands each badge to the DisplayBadge adapter. Each of these calls is wrapped by
 * obj(), so the inner adapter runs inside an opened JSON object. Writing follows the same path and
 * emits every field name in a fixed order, null ones included. Each reader loop keeps fields in
 * local variables until the object ends, then builds the data class, and fails on any required
 * field that never arrived.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object ChatMessageSenderImpl_ResponseAdapter {
  object ChatMessageSender : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageSender> {
    /**
     * Positions in this list are the indices selectName returns, so they must stay in step with
     * the when branches in fromJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf("sender")

    /**
     * Expects the reader to be already inside the object; a missing or null sender yields a
     * ChatMessageSender whose sender is null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageSender {
      var _sender: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageSender.Sender? = null
      while (true) {
        // Any result other than a listed index, such as the end of the object, leaves the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _sender = Sender.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageSender(
        sender = _sender
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageSender) {
      writer.name("sender")
      Sender.obj().nullable().toJson(writer, customScalarAdapters, value.sender)
    }
  }

  object Sender : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageSender.Sender> {
    /**
     * The order here fixes the indices 0 to 4 used by the when below; for example, index 4 selects
     * displayBadges.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "chatColor", "login", "displayName", "displayBadges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageSender.Sender {
      var _id: String? = null
      var _chatColor: String? = null
      var _login: String? = null
      var _displayName: String? = null
      var _displayBadges: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageSender.DisplayBadge?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _chatColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _login = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          // Reads an array whose elements may each be null or a badge object, so [null, {setID,
          // version}] gives a two-item list with a null first entry.
          4 -> _displayBadges =
              DisplayBadge.obj().nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only chatColor may stay null; if id, login, displayName or displayBadges never appeared,
      // the !! throws a NullPointerException instead of building a Sender.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageSender.Sender(
        id = _id!!,
        chatColor = _chatColor,
        login = _login!!,
        displayName = _displayName!!,
        displayBadges = _displayBadges!!
      )
    }

    /**
     * Writes all five names even when chatColor is null, so the output always carries the same
     * keys.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageSender.Sender
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("chatColor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.chatColor)
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("displayBadges")
      DisplayBadge.obj().nullable().list().toJson(writer, customScalarAdapters, value.displayBadges)
    }
  }

  object DisplayBadge : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageSender.DisplayBadge> {
    private val RESPONSE_NAMES: List<String> = listOf("setID", "version")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageSender.DisplayBadge {
      var _setID: String? = null
      var _version: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _setID = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _version = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both badge fields are required, so a badge object lacking setID or version fails here.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageSender.DisplayBadge(
        setID = _setID!!,
        version = _version!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageSender.DisplayBadge
    ) {
      writer.name("setID")
      StringAdapter.toJson(writer, customScalarAdapters, value.setID)
      writer.name("version")
      StringAdapter.toJson(writer, customScalarAdapters, value.version)
    }
  }
}
