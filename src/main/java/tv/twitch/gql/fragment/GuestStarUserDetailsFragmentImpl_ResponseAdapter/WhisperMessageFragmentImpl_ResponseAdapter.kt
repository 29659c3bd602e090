/*
 * Converts whisper message fragment objects to and from Apollo JSON, with one adapter object per
 * nested shape. The WhisperMessageFragment adapter reads the id, sender, send time and content,
 * passing the sender to From (which passes badges to DisplayBadge) and the content to Content
 * (which passes emotes to Emote). Each fromJson loops on selectName over its RESPONSE_NAMES and
 * stores values in locals until the returned index matches no branch, then builds the model. Each
 * toJson writes the same fields in a fixed order. sentAt goes through the adapter registered for
 * the Time scalar in the supplied CustomScalarAdapters.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.Time

object WhisperMessageFragmentImpl_ResponseAdapter {
  object Content : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperMessageFragment.Content> {
    /**
     * The position of each name is the index that selectName returns, so index 0 fills content and
     * index 1 fills emotes; reordering this list without reordering the when branches would swap
     * the fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf("content", "emotes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperMessageFragment.Content {
      // Locals start as null, so a key absent from the JSON leaves its field null; both Content
      // fields are nullable, so no missing-field check follows the loop.
      var _content: String? = null
      var _emotes: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperMessageFragment.Emote?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _content = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Reads an optional list whose elements may each be null, and each non-null element is
          // an object parsed by Emote; for example, [null, {...}] gives a two-element list whose
          // first entry is null.
          1 -> _emotes = Emote.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperMessageFragment.Content(
        content = _content,
        emotes = _emotes
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperMessageFragment.Content
    ) {
      writer.name("content")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.content)
      writer.name("emotes")
      // Uses the same composed adapter chain as fromJson, so a null emotes list is written as JSON
      // null and null elements stay null inside the array.
      Emote.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.emotes)
    }
  }

  object Emote : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperMessageFragment.Emote> {
    /**
     * The five names map to branches 0 through 4 in this order; from and to are read as integers,
     * and the other three are read as strings.
     */
    private val RESPONSE_NAMES: List<String> = listOf("emoteID", "from", "id", "setID", "to")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperMessageFragment.Emote {
      // Every Emote field is nullable, so the object is built from whatever keys appeared, with
      // null for the rest.
      var _emoteID: String? = null
      var _from: Int? = null
      var _id: String? = null
      var _setID: String? = null
      var _to: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _emoteID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _from = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _setID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _to = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperMessageFragment.Emote(
        emoteID = _emoteID,
        from = _from,
        id = _id,
        setID = _setID,
        to = _to
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperMessageFragment.Emote
    ) {
      writer.name("emoteID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.emoteID)
      writer.name("from")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.from)
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("setID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.setID)
      writer.name("to")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.to)
    }
  }

  object From : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperMessageFragment.From> {
    /**
     * login, displayName and id are read with the non-null StringAdapter, while chatColor may be
     * null.
     */
    private val RESPONSE_NAMES: List<String> = listOf("login", "displayName", "id", "chatColor",
        "displayBadges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperMessageFragment.From {
      var _login: String? = null
      var _displayName: String? = null
      var _id: String? = null
      var _chatColor: String? = null
      var _displayBadges: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperMessageFragment.DisplayBadge?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _login = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _chatColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The list is not wrapped in nullable, so the list itself is required, while each badge
          // inside it may be null.
          4 -> _displayBadges = DisplayBadge.obj().nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! assertions throw NullPointerException if login, displayName, id or displayBadges
      // never appeared in the object, so those four keys are required; chatColor alone may be
      // absent.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperMessageFragment.From(
        login = _login!!,
        displayName = _displayName!!,
        id = _id!!,
        chatColor = _chatColor,
        displayBadges = _displayBadges!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperMessageFragment.From
    ) {
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("chatColor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.chatColor)
      writer.name("displayBadges")
      // Writes with the same non-nullable list adapter used for reading, so the array is always
      // emitted, with null entries for null badges.
      DisplayBadge.obj().nullable().list().toJson(writer, customScalarAdapters, value.displayBadges)
    }
  }

  object DisplayBadge : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperMessageFragment.DisplayBadge> {
    /**
     * Both badge fields are required strings, read in branches 0 and 1.
     */
    private val RESPONSE_NAMES: List<String> = listOf("setID", "version")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperMessageFragment.DisplayBadge {
      var _setID: String? = null
      var _version: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _setID = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _version = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Either !! throws if setID or version was missing from the badge object.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperMessageFragment.DisplayBadge(
        setID = _setID!!,
        version = _version!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperMessageFragment.DisplayBadge
    ) {
      writer.name("setID")
      StringAdapter.toJson(writer, customScalarAdapters, value.setID)
      writer.name("version")
      StringAdapter.toJson(writer, customScalarAdapters, value.version)
    }
  }

  object WhisperMessageFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperMessageFragment> {
    /**
     * Top-level keys: id and sentAt are strings, while from and content are nested objects handled
     * by the From and Content adapters above.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "from", "sentAt", "content")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperMessageFragment {
      var _id: String? = null
      var _from: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperMessageFragment.From? = null
      var _sentAt: String? = null
      var _content: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperMessageFragment.Content? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj() without nullable means a sender object is expected at this key; its own required
          // fields are checked inside From.fromJson.
          1 -> _from = From.obj().fromJson(reader, customScalarAdapters)
          // Time is a custom scalar, so its adapter is looked up in customScalarAdapters by
          // Time.type on each read and must yield a String.
          2 -> _sentAt = customScalarAdapters.responseAdapterFor<String>(Time.type).fromJson(reader,
              customScalarAdapters)
          3 -> _content = Content.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All four fields are required, so each !! throws if its key never appeared, even though
      // content's own fields may be null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperMessageFragment(
        id = _id!!,
        from = _from!!,
        sentAt = _sentAt!!,
        content = _content!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperMessageFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("from")
      From.obj().toJson(writer, customScalarAdapters, value.from)
      writer.name("sentAt")
      // Uses the same Time-scalar lookup as fromJson, so sentAt is written in the form that the
      // registered adapter reads back.
      customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters, value.sentAt)
      writer.name("content")
      Content.obj().toJson(writer, customScalarAdapters, value.content)
    }
  }
}
