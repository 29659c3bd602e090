/*
 * Reads and writes a whisper thread as GraphQL JSON. The thread adapter fills seven fields,
 * sending each "participants" entry to Participant and "messages" to Messages, whose "edges" array
 * goes entry by entry to Edge and then Node; "userLastMessageRead" goes to UserLastMessageRead.
 * Node and UserLastMessageRead both read only "__typename", rewind their buffered object and let
 * WhisperMessageFragmentImpl_ResponseAdapter read the message from it, so one message shape serves
 * both the message list and the userLastMessageRead field. On output, each message's fields are
 * written into the same object after "__typename".
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object WhisperThreadFragmentImpl_ResponseAdapter {
  object WhisperThreadFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperThreadFragment> {
    /**
     * selectName returns the position in this list, from 0 for "id" to 6 for "isMuted"; the when
     * branches are keyed to these numbers.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "participants", "messages", "userLastMessageRead", "unreadMessagesCount", "isArchived", "isMuted")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperThreadFragment {
      var _id: String? = null
      var _participants: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperThreadFragment.Participant>? = null
      var _messages: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperThreadFragment.Messages? = null
      var _userLastMessageRead: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperThreadFragment.UserLastMessageRead? = null
      var _unreadMessagesCount: Int? = null
      var _isArchived: Boolean? = null
      var _isMuted: Boolean? = null

      // Loops until selectName returns -1 at the end of the object; keys may arrive in any order
      // and unlisted keys are skipped.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // participants has no nullable wrapper at either level, so a null array or a null entry
          // fails; plain unbuffered obj() is enough because Participant never rewinds.
          1 -> _participants = Participant.obj().list().fromJson(reader, customScalarAdapters)
          // messages may be null as a whole; Messages never rewinds, so the unbuffered obj()
          // suffices.
          2 -> _messages = Messages.obj().nullable().fromJson(reader, customScalarAdapters)
          // Buffered with obj(true) because UserLastMessageRead calls rewind on the reader.
          3 -> _userLastMessageRead = UserLastMessageRead.obj(true).nullable().fromJson(reader, customScalarAdapters)
          4 -> _unreadMessagesCount = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _isArchived = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> _isMuted = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Five fields go through !! and throw NullPointerException if their key never appeared,
      // while messages and userLastMessageRead stay null when absent; for example, a thread object
      // without "isMuted" parses every other key and then fails here.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperThreadFragment(
        id = _id!!,
        participants = _participants!!,
        messages = _messages,
        userLastMessageRead = _userLastMessageRead,
        unreadMessagesCount = _unreadMessagesCount!!,
        isArchived = _isArchived!!,
        isMuted = _isMuted!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperThreadFragment
    ) {
      // Writes all seven keys in RESPONSE_NAMES order, with messages and userLastMessageRead
      // written as JSON null when they are null.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("participants")
      Participant.obj().list().toJson(writer, customScalarAdapters, value.participants)
      writer.name("messages")
      Messages.obj().nullable().toJson(writer, customScalarAdapters, value.messages)
      writer.name("userLastMessageRead")
      UserLastMessageRead.obj(true).nullable().toJson(writer, customScalarAdapters, value.userLastMessageRead)
      writer.name("unreadMessagesCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.unreadMessagesCount)
      writer.name("isArchived")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isArchived)
      writer.name("isMuted")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isMuted)
    }
  }

  object Participant : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperThreadFragment.Participant> {
    val RESPONSE_NAMES: List<String> = listOf("login", "displayName", "id", "chatColor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperThreadFragment.Participant {
      var _login: String? = null
      var _displayName: String? = null
      var _id: String? = null
      var _chatColor: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _login = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _chatColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // login, displayName and id are required; chatColor is the only field that may be absent or
      // null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperThreadFragment.Participant(
        login = _login!!,
        displayName = _displayName!!,
        id = _id!!,
        chatColor = _chatColor
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperThreadFragment.Participant
    ) {
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("chatColor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.chatColor)
    }
  }

  object Messages : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperThreadFragment.Messages> {
    val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperThreadFragment.Messages {
      var _edges: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperThreadFragment.Edge>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Neither the array nor its entries may be null, and a missing "edges" key makes the !!
          // below throw NullPointerException.
          0 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperThreadFragment.Messages(
        edges = _edges!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperThreadFragment.Messages
    ) {
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperThreadFragment.Edge> {
    val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperThreadFragment.Edge {
      var _node: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperThreadFragment.Node? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // node is required and buffered with obj(true), since Node rewinds the reader to read
          // the message a second time.
          0 -> _node = Node.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperThreadFragment.Edge(
        node = _node!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperThreadFragment.Edge
    ) {
      writer.name("node")
      Node.obj(true).toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Needs a rewindable reader; Edge supplies one through obj(true).
   */
  object Node : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperThreadFragment.Node> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperThreadFragment.Node {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A message node without "__typename" fails with IllegalStateException.
      check(___typename != null) { "__typename was not found" }

      // Goes back to the start of the buffered node so WhisperMessageFragment sees every key from
      // the beginning.
      reader.rewind()
      val _whisperMessageFragment = WhisperMessageFragmentImpl_ResponseAdapter.WhisperMessageFragment.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperThreadFragment.Node(
        __typename = ___typename!!,
        whisperMessageFragment = _whisperMessageFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperThreadFragment.Node
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The message's fields follow "__typename" in the same object, mirroring the rewind-based
      // read.
      WhisperMessageFragmentImpl_ResponseAdapter.WhisperMessageFragment.toJson(writer, customScalarAdapters, value.whisperMessageFragment)
    }
  }

  /**
   * Same read path as Node, for the single message under "userLastMessageRead"; it also depends on
   * the obj(true) wrapper in the thread adapter.
   */
  object UserLastMessageRead : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperThreadFragment.UserLastMessageRead> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperThreadFragment.UserLastMessageRead {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing "__typename" stops parsing with IllegalStateException.
      check(___typename != null) { "__typename was not found" }

      // Rewinds the buffered object so the fragment adapter can read the message's fields from its
      // first key.
      reader.rewind()
      val _whisperMessageFragment = WhisperMessageFragmentImpl_ResponseAdapter.WhisperMessageFragment.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperThreadFragment.UserLastMessageRead(
        __typename = ___typename!!,
        whisperMessageFragment = _whisperMessageFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperThreadFragment.UserLastMessageRead
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the message's fields into this same object after "__typename".
      WhisperMessageFragmentImpl_ResponseAdapter.WhisperMessageFragment.toJson(writer, customScalarAdapters, value.whisperMessageFragment)
    }
  }
}
