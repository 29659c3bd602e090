/*
 * Converts a chat message and its nested content between JSON and the model classes, with one
 * adapter for each level of nesting. Reading goes from ChatMessageContent to Content, which holds
 * the full text and a list of Fragment entries. Each Fragment may carry a Content1, and its
 * __typename decides which of OnUser, OnEmote and OnCheermoteToken also parse that same object.
 * Content1 reads its object more than once, so Fragment wraps it with obj(true), which buffers the
 * object and lets reader.rewind return to its start. Writing walks the same levels and emits each
 * field under the name it was read from.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

object ChatMessageContentImpl_ResponseAdapter {
  /**
   * Top-level adapter: id and content are both required, so a response missing either fails with a
   * NullPointerException at the !! checks.
   */
  object ChatMessageContent : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContent> {
    /**
     * The index of each name here is what selectName returns, and the when branches rely on id
     * being 0 and content being 1.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "content")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContent {
      var _id: String? = null
      var _content: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContent.Content? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj() wraps Content so that the nested JSON object is opened and closed around
          // Content.fromJson, which itself reads only the fields.
          1 -> _content = Content.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContent(
        id = _id!!,
        content = _content!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContent
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("content")
      // The same wrapper is used on write: obj() emits the braces, and Content.toJson emits only
      // the text and fragments fields.
      Content.obj().toJson(writer, customScalarAdapters, value.content)
    }
  }

  object Content : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContent.Content> {
    val RESPONSE_NAMES: List<String> = listOf("text", "fragments")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContent.Content {
      var _text: String? = null
      var _fragments: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContent.Fragment>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _text = StringAdapter.fromJson(reader, customScalarAdapters)
          // fragments is a non-nullable list of non-nullable objects, so a JSON null for the list
          // or for any element does not parse, while an empty array gives an empty list.
          1 -> _fragments = Fragment.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContent.Content(
        text = _text!!,
        fragments = _fragments!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContent.Content
    ) {
      writer.name("text")
      StringAdapter.toJson(writer, customScalarAdapters, value.text)
      writer.name("fragments")
      // Fragments are written in list order, so their positions survive a round trip.
      Fragment.obj().list().toJson(writer, customScalarAdapters, value.fragments)
    }
  }

  object Fragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContent.Fragment> {
    val RESPONSE_NAMES: List<String> = listOf("content", "text")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContent.Fragment {
      var _content: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContent.Content1? = null
      var _text: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole content object before Content1 reads it, which Content1
          // needs because it rewinds the reader once for each matching type; nullable() lets a
          // JSON null leave content null.
          0 -> _content = Content1.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> _text = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // content is optional and text is required: {"text":"hi","content":null} gives a fragment
      // whose content is null, while a missing text throws at !!.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContent.Fragment(
        content = _content,
        text = _text!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContent.Fragment
    ) {
      writer.name("content")
      // A null content is written as an explicit JSON null.
      Content1.obj(true).nullable().toJson(writer, customScalarAdapters, value.content)
      writer.name("text")
      StringAdapter.toJson(writer, customScalarAdapters, value.text)
    }
  }

  object Content1 : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContent.Content1> {
    /**
     * The first pass matches only __typename; the type-specific fields are picked up later by the
     * On* adapters after each rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContent.Content1 {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // No type can be chosen without __typename, so a missing one throws IllegalStateException
      // with this message before any sub-adapter runs.
      check(___typename != null) { "__typename was not found" }

      var _onUser: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContent.OnUser? = null
      // The three checks run one after another and do not exclude each other. For __typename
      // "Emote", this check and the CheermoteToken check are false and the Emote check is true, so
      // only _onEmote is non-null. A name outside all three leaves every part null and keeps only
      // __typename.
      if (possibleTypes("User").evaluate(customScalarAdapters.adapterContext.variables(), ___typename, customScalarAdapters.adapterContext, null)) {
        // rewind moves back to the start of the buffered object, so OnUser sees every key again,
        // including those passed while searching for __typename.
        reader.rewind()
        _onUser = OnUser.fromJson(reader, customScalarAdapters)
      }

      var _onEmote: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContent.OnEmote? = null
      if (possibleTypes("Emote").evaluate(customScalarAdapters.adapterContext.variables(), ___typename, customScalarAdapters.adapterContext, null)) {
        // Rewinding again is needed because an earlier pass may have moved the reader past the
        // keys this adapter needs.
        reader.rewind()
        _onEmote = OnEmote.fromJson(reader, customScalarAdapters)
      }

      var _onCheermoteToken: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContent.OnCheermoteToken? = null
      if (possibleTypes("CheermoteToken").evaluate(customScalarAdapters.adapterContext.variables(), ___typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onCheermoteToken = OnCheermoteToken.fromJson(reader, customScalarAdapters)
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContent.Content1(
        __typename = ___typename!!,
        onUser = _onUser,
        onEmote = _onEmote,
        onCheermoteToken = _onCheermoteToken
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContent.Content1
    ) {
      // Content1 writes into the object already opened by its obj wrapper. __typename and the
      // fields of each non-null On* part therefore end up side by side in one flat object,
      // matching how they were read.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // A null part writes nothing, not even a null key, so only the fields of the matched type
      // appear.
      if (value.onUser != null) {
        OnUser.toJson(writer, customScalarAdapters, value.onUser)
      }
      if (value.onEmote != null) {
        OnEmote.toJson(writer, customScalarAdapters, value.onEmote)
      }
      if (value.onCheermoteToken != null) {
        OnCheermoteToken.toJson(writer, customScalarAdapters, value.onCheermoteToken)
      }
    }
  }

  /**
   * Fields for the User type: userID is required, so User-typed content without it throws at !!.
   */
  object OnUser : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContent.OnUser> {
    val RESPONSE_NAMES: List<String> = listOf("userID")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContent.OnUser {
      var _userID: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _userID = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContent.OnUser(
        userID = _userID!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContent.OnUser
    ) {
      writer.name("userID")
      StringAdapter.toJson(writer, customScalarAdapters, value.userID)
    }
  }

  object OnEmote : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContent.OnEmote> {
    val RESPONSE_NAMES: List<String> = listOf("emoteID")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContent.OnEmote {
      var _emoteID: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // emoteID may be absent or null, and either case leaves it null without failing.
          0 -> _emoteID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContent.OnEmote(
        emoteID = _emoteID
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContent.OnEmote
    ) {
      writer.name("emoteID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.emoteID)
    }
  }

  object OnCheermoteToken : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContent.OnCheermoteToken> {
    val RESPONSE_NAMES: List<String> = listOf("bitsAmount", "prefix")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContent.OnCheermoteToken {
      var _bitsAmount: Int? = null
      var _prefix: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _bitsAmount = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _prefix = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // bitsAmount and prefix are both required, so a cheermote token lacking either throws at the
      // !! checks.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContent.OnCheermoteToken(
        bitsAmount = _bitsAmount!!,
        prefix = _prefix!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContent.OnCheermoteToken
    ) {
      // The fields are written in RESPONSE_NAMES order; reading matches by name, so this order
      // does not affect parsing.
      writer.name("bitsAmount")
      IntAdapter.toJson(writer, customScalarAdapters, value.bitsAmount)
      writer.name("prefix")
      StringAdapter.toJson(writer, customScalarAdapters, value.prefix)
    }
  }
}
