/*
 * Converts the JSON of an emote set, its emotes, their modifiers and its owner to and from the
 * data classes nested under EmoteSetFragment. EmoteSetFragment reads the top-level fields and
 * hands each emote to Emote and the owner to Owner, and Emote in turn uses Modifier. Emote and
 * Owner read their own __typename, then rewind so another fragment adapter can parse the same
 * object again, so the objects they receive must be buffered.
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

object EmoteSetFragmentImpl_ResponseAdapter {
  /**
   * Builds an emote from a required __typename, optional modifiers and an EmoteFragment parsed
   * from the same JSON object.
   */
  object Emote : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteSetFragment.Emote> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteSetFragment.Emote {
      var _typename: String? = null
      var modifiers: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteSetFragment.Modifier?>? = null
      // selectName gives the index of the next field found in RESPONSE_NAMES, and any other result
      // ends the loop; a field that never appears stays null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // The outer nullable allows a null or missing list and the inner one allows null
          // entries, so [null, {"code": "a"}] becomes a list holding null and a Modifier with code
          // a.
          1 -> modifiers =
              Modifier.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The embedded fragment is read from the start of the same object
      reader.rewind()
      val emoteFragment = EmoteFragmentImpl_ResponseAdapter.EmoteFragment.fromJson(reader,
          customScalarAdapters)
      // If __typename was absent, _typename!! throws NullPointerException, while modifiers simply
      // stays null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteSetFragment.Emote(
        __typename = _typename!!,
        modifiers = modifiers,
        emoteFragment = emoteFragment
      )
    }

    /**
     * Writes only name/value pairs into an object the caller has opened, and then EmoteFragment
     * adds its own fields to that same object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteSetFragment.Emote
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("modifiers")
      Modifier.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.modifiers)
      EmoteFragmentImpl_ResponseAdapter.EmoteFragment.toJson(writer, customScalarAdapters, value.emoteFragment)
    }

    /**
     * The order here sets the indexes in fromJson, with __typename at 0 and modifiers at 1, so
     * reordering it means reordering the when branches too.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "modifiers")
  }

  /**
   * Reads an emote set whose fields are all optional, so id, emotes and owner stay null when
   * missing or null in the JSON.
   */
  object EmoteSetFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteSetFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteSetFragment {
      var id: String? = null
      var emotes: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteSetFragment.Emote?>? = null
      var owner: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteSetFragment.Owner? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each emote object so that Emote.fromJson can rewind it; both the
          // list and its entries may be null.
          1 -> emotes =
              Emote.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // Owner is buffered for the same reason, because its adapter rewinds.
          2 -> owner = Owner.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteSetFragment(
        id = id,
        emotes = emotes,
        owner = owner
      )
    }

    /**
     * All three names are written, with nulls written as JSON null values rather than left out.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteSetFragment
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("emotes")
      Emote.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.emotes)
      writer.name("owner")
      Owner.obj(true).nullable().toJson(writer, customScalarAdapters, value.owner)
    }

    private val RESPONSE_NAMES: List<String> = listOf("id", "emotes", "owner")
  }

  /**
   * Reads the single required code; when code is missing, code!! throws NullPointerException.
   */
  object Modifier : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteSetFragment.Modifier> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteSetFragment.Modifier {
      var code: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteSetFragment.Modifier(
        code = code!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteSetFragment.Modifier
    ) {
      writer.name("code")
      StringAdapter.toJson(writer, customScalarAdapters, value.code)
    }

    private val RESPONSE_NAMES: List<String> = listOf("code")
  }

  /**
   * Reads the owner's __typename, rewinds, and parses the same object again as an
   * EmoteOwnerFragment, which relies on the buffering set up by obj(true) in EmoteSetFragment.
   */
  object Owner : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteSetFragment.Owner> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteSetFragment.Owner {
      var _typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      reader.rewind()
      val emoteOwnerFragment =
          EmoteOwnerFragmentImpl_ResponseAdapter.EmoteOwnerFragment.fromJson(reader,
          customScalarAdapters)
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteSetFragment.Owner(
        __typename = _typename!!,
        emoteOwnerFragment = emoteOwnerFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteSetFragment.Owner
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same object, right after __typename.
      EmoteOwnerFragmentImpl_ResponseAdapter.EmoteOwnerFragment.toJson(writer,
          customScalarAdapters, value.emoteOwnerFragment)
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
