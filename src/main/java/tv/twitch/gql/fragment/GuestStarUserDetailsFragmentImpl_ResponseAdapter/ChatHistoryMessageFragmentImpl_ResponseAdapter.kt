/*
 * Converts the JSON of a chat-history message (its content, text fragments, optional emote data,
 * sender and sender badges) to and from the typed model classes, through Apollo's Adapter
 * interface. Each nested JSON object has its own adapter object, and parents reach their children
 * through the obj(), list() and nullable() wrappers. Those wrappers deal with braces, arrays and
 * nulls, so each fromJson and toJson here handles only the keys inside one object. Reading and
 * writing both go from ChatHistoryMessageFragment down to Content, Fragment, Content1 and OnEmote,
 * and from the message down to Sender and DisplayBadge. The adapters keep no state beyond constant
 * name lists, and the CustomScalarAdapters argument is passed down unchanged so the Time scalar
 * lookup and the type check work at any depth.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import tv.twitch.gql.type.Time

/**
 * Holds one adapter per object level; an adapter's own fromJson or toJson is only valid once the
 * reader or writer is already inside that object, which is why parents call children through
 * obj().
 */
object ChatHistoryMessageFragmentImpl_ResponseAdapter {
  object ChatHistoryMessageFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryMessageFragment> {
    /**
     * The position of each name is the index that selectName returns, so the numbers in the when
     * branches below must keep matching this order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "sentAt", "content", "sender")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryMessageFragment {
      var id: String? = null
      var sentAt: String? = null
      var content_: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryMessageFragment.Content? = null
      var sender_: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryMessageFragment.Sender? = null
      // Keys are matched by name rather than by position, so the JSON may list fields in any
      // order; the loop ends as soon as selectName returns something other than a listed index.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // sentAt is a Time custom scalar, so its adapter is looked up in customScalarAdapters
          // instead of being fixed here, and the value is kept as a String.
          1 -> sentAt = customScalarAdapters.responseAdapterFor<String>(Time.type).fromJson(reader,
              customScalarAdapters)
          2 -> content_ = Content.obj().fromJson(reader, customScalarAdapters)
          // Only sender may be JSON null; the nullable wrapper then yields null, and the
          // constructor below accepts that without a check.
          3 -> sender_ = Sender.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A required key that never appeared leaves its variable null, and the !! turns that into a
      // NullPointerException instead of building a partial object.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryMessageFragment(
        id = id!!,
        sentAt = sentAt!!,
        content = content_!!,
        sender = sender_
      )
    }

    /**
     * Writes the keys in a fixed order (id, sentAt, content, sender) whatever order they were read
     * in; the surrounding braces come from the obj() wrapper of whoever calls this.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryMessageFragment,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("sentAt")
      customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters,
          value.sentAt)
      writer.name("content")
      Content.obj().toJson(writer, customScalarAdapters, value.content)
      writer.name("sender")
      Sender.obj().nullable().toJson(writer, customScalarAdapters, value.sender)
    }
  }

  object Content : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryMessageFragment.Content> {
    private val RESPONSE_NAMES: List<String> = listOf("text", "fragments")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryMessageFragment.Content {
      var text: String? = null
      var fragments: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryMessageFragment.Fragment>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
          // fragments is a non-null list of non-null objects, so an empty array gives an empty
          // list, while a missing key fails at the !! below.
          1 -> fragments = Fragment.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryMessageFragment.Content(
        text = text!!,
        fragments = fragments!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryMessageFragment.Content,
    ) {
      writer.name("text")
      StringAdapter.toJson(writer, customScalarAdapters, value.text)
      writer.name("fragments")
      Fragment.obj().list().toJson(writer, customScalarAdapters,
          value.fragments)
    }
  }

  /**
   * Reads one piece of message text together with its optional typed content.
   */
  object Fragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryMessageFragment.Fragment> {
    private val RESPONSE_NAMES: List<String> = listOf("text", "content")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryMessageFragment.Fragment {
      var text: String? = null
      var content: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryMessageFragment.Content1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the whole nested object before Content1 reads it; Content1 relies on
          // this because it reads the object twice through reader.rewind().
          1 -> content = Content1.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryMessageFragment.Fragment(
        text = text!!,
        content = content
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryMessageFragment.Fragment,
    ) {
      writer.name("text")
      StringAdapter.toJson(writer, customScalarAdapters, value.text)
      writer.name("content")
      // Uses the same buffered, nullable wrapper as fromJson, so a null content is written as JSON
      // null.
      Content1.obj(true).nullable().toJson(writer, customScalarAdapters, value.content)
    }
  }

  /**
   * Holds the polymorphic content of a fragment: its __typename always, plus the emote fields only
   * when the type is Emote.
   */
  object Content1 : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryMessageFragment.Content1> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryMessageFragment.Content1 {
      var __typename: String? = null

      var onEmote: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryMessageFragment.OnEmote? = null
      // The first pass reads only __typename, since that is the sole name in RESPONSE_NAMES.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename throws IllegalStateException with this message, because without it
      // the type check below cannot run.
      val __typename_ = checkNotNull(__typename) { "__typename was not found" }

      // Succeeds only when the typename is in the possible-types set {"Emote"}. For example,
      // "Emote" leads on to read onEmote, while any other typename leaves onEmote null and the
      // result holds just the typename.
      if (possibleTypes("Emote").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename_, customScalarAdapters.adapterContext, null)) {
        // Returns the buffered reader to the start of the same object so that OnEmote can read
        // emoteID, setID and token from it. Without the obj(true) buffering in Fragment, there
        // would be nothing to rewind to.
        reader.rewind()
        onEmote = OnEmote.fromJson(reader, customScalarAdapters)
      }
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryMessageFragment.Content1(
        __typename = __typename_,
          onEmote = onEmote
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryMessageFragment.Content1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Calls OnEmote directly rather than through obj(), so its three keys are written into the
      // same JSON object next to __typename, which matches the flat shape that fromJson reads.
      if (value.onEmote != null) {
        OnEmote.toJson(writer, customScalarAdapters, value.onEmote)
      }
    }
  }

  /**
   * Reads the emote-only fields that sit in the same JSON object as __typename; each one may be
   * absent or null.
   */
  object OnEmote : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryMessageFragment.OnEmote> {
    private val RESPONSE_NAMES: List<String> = listOf("emoteID", "setID", "token")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryMessageFragment.OnEmote {
      var emoteID: String? = null
      var setID: String? = null
      var token: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Every field uses NullableStringAdapter and the constructor applies no !!, so a missing
          // key and a JSON null both end up as null.
          0 -> emoteID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> setID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> token = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryMessageFragment.OnEmote(
        emoteID = emoteID,
        setID = setID,
        token = token
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryMessageFragment.OnEmote,
    ) {
      writer.name("emoteID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.emoteID)
      writer.name("setID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.setID)
      writer.name("token")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.token)
    }
  }

  /**
   * Reads the message sender; only chatColor is optional, and every other key must be present.
   */
  object Sender : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryMessageFragment.Sender> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "login", "chatColor", "displayName",
        "displayBadges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryMessageFragment.Sender {
      var id: String? = null
      var login: String? = null
      var chatColor: String? = null
      var displayName: String? = null
      var displayBadges: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryMessageFragment.DisplayBadge>? =
          null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> login = StringAdapter.fromJson(reader, customScalarAdapters)
          // chatColor alone is read with NullableStringAdapter, which matches its nullable
          // argument in the constructor below.
          2 -> chatColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> displayBadges = DisplayBadge.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing id, login, displayName or displayBadges fails at its !!, while a missing
      // chatColor stays null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryMessageFragment.Sender(
        id = id!!,
        login = login!!,
        chatColor = chatColor,
        displayName = displayName!!,
        displayBadges = displayBadges!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryMessageFragment.Sender,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
      writer.name("chatColor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.chatColor)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("displayBadges")
      // Each badge is written through obj(), so the list becomes an array of separate JSON
      // objects.
      DisplayBadge.obj().list().toJson(writer, customScalarAdapters, value.displayBadges, )
    }
  }

  /**
   * Reads one badge as three required strings.
   */
  object DisplayBadge : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryMessageFragment.DisplayBadge> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "setID", "version")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryMessageFragment.DisplayBadge {
      var id: String? = null
      var setID: String? = null
      var version: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> setID = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> version = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three fields must be present; any missing one fails at its !!.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryMessageFragment.DisplayBadge(
        id = id!!,
        setID = setID!!,
        version = version!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryMessageFragment.DisplayBadge,
    ) {
      // Writes id, setID and version in that order, each as a plain string.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("setID")
      StringAdapter.toJson(writer, customScalarAdapters, value.setID)
      writer.name("version")
      StringAdapter.toJson(writer, customScalarAdapters, value.version)
    }
  }
}
