/*
 * Converts chat message particles between JSON and the ChatMessageParticle data classes. The
 * particle adapter reads text and content, and hands content to the Content adapter. That adapter
 * reads __typename first, then rewinds the buffered object and re-parses it with each
 * type-specific adapter whose type matches. Each of those adapters again reads __typename,
 * rewinds, and hands the whole object to a fragment adapter. Writing goes the other way:
 * __typename first, then the fields of every non-null typed view into the same object.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

object ChatMessageParticleImpl_ResponseAdapter {
  object ChatMessageParticle : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageParticle> {
    /**
     * Field order here fixes the indices that selectName returns, so 0 is text and 1 is content.
     */
    private val RESPONSE_NAMES: List<String> = listOf<String>(
      "text",
      "content"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageParticle {
      var text: String? = null
      var content: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageParticle.Content? = null

      // Reads fields until selectName returns something that is not an index into RESPONSE_NAMES.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) reads content in buffered form, which the rewind calls in Content and the
          // On* adapters rely on; nullable() lets a JSON null become a null content.
          1 -> content = Content.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! throws if the JSON carried no text field, because text is not nullable.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageParticle(
        text!!,
        content)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageParticle,
    ) {
      writer.name("text")
      StringAdapter.toJson(writer, customScalarAdapters, value.text)
      writer.name("content")
      // A null content is written through nullable(); otherwise the obj wrapper supplies the
      // enclosing object for the fields written by Content.toJson.
      Content.obj(true).nullable().toJson(writer, customScalarAdapters, value.content)
    }
  }

  object Content : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageParticle.Content> {
    private val RESPONSE_NAMES: List<String> = listOf<String>(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageParticle.Content {
      var __typename: String? = null

      // Only __typename is read on this first pass; the typed adapters below choose the other
      // fields.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without __typename no branch can be chosen, so parsing stops here with an
      // IllegalStateException.
      check(__typename != null) {
        "__typename was not found"
      }
      var onCheermoteToken: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageParticle.OnCheermoteToken? = null
      // The branch is taken only when __typename is among the listed possible types; for example,
      // "Emote" fills onEmote and leaves onCheermoteToken and onUser null.
      if (possibleTypes("CheermoteToken").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // The first pass consumed fields, so the reader goes back to the start of the buffered
        // object before the typed adapter parses it.
        reader.rewind()
        onCheermoteToken = OnCheermoteToken.fromJson(reader, customScalarAdapters)
      }

      var onEmote: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageParticle.OnEmote? = null
      if (possibleTypes("Emote").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onEmote = OnEmote.fromJson(reader, customScalarAdapters)
      }

      var onUser: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageParticle.OnUser? = null
      // Each check is independent, so the order of these blocks decides only the order of reading,
      // not which views are set.
      if (possibleTypes("User").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onUser = OnUser.fromJson(reader, customScalarAdapters)
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageParticle.Content(
        __typename,onCheermoteToken,
        onEmote,
        onUser)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageParticle.Content,
    ) {
      // __typename goes first so a reader of this output can pick the typed view before its other
      // fields.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Only the view that was filled during parsing adds its fields; with none filled, the object
      // holds only __typename.
      if (value.onCheermoteToken != null) {
        OnCheermoteToken.toJson(writer, customScalarAdapters, value.onCheermoteToken)
      }
      if (value.onEmote != null) {
        OnEmote.toJson(writer, customScalarAdapters, value.onEmote)
      }
      if (value.onUser != null) {
        OnUser.toJson(writer, customScalarAdapters, value.onUser)
      }
    }
  }

  object OnCheermoteToken : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageParticle.OnCheermoteToken> {
    private val RESPONSE_NAMES: List<String> = listOf<String>(
      "__typename"
    )

    /**
     * Called only after Content has rewound and seen a matching __typename, so the __typename!!
     * below normally finds a value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageParticle.OnCheermoteToken {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding lets the fragment adapter read the same object from its start, including fields
      // this pass skipped.
      reader.rewind()
      val chatHistoryCheermoteFragment = tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryCheermoteFragmentImpl_ResponseAdapter.ChatHistoryCheermoteFragment.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageParticle.OnCheermoteToken(
        __typename!!,
        chatHistoryCheermoteFragment)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageParticle.OnCheermoteToken,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment fields are written into the same object right after __typename, with no
      // nested object of their own.
      tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryCheermoteFragmentImpl_ResponseAdapter.ChatHistoryCheermoteFragment.toJson(writer, customScalarAdapters, value.chatHistoryCheermoteFragment)
    }
  }

  object OnEmote : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageParticle.OnEmote> {
    private val RESPONSE_NAMES: List<String> = listOf<String>(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageParticle.OnEmote {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Same rewind as for the cheermote view: the emote fragment adapter parses the whole object
      // again.
      reader.rewind()
      val chatHistoryChatEmoteFragment =
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryChatEmoteFragmentImpl_ResponseAdapter.ChatHistoryChatEmoteFragment.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageParticle.OnEmote(
        __typename!!,
        chatHistoryChatEmoteFragment)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageParticle.OnEmote,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Emote fragment fields follow __typename in the same JSON object.
      tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryChatEmoteFragmentImpl_ResponseAdapter.ChatHistoryChatEmoteFragment.toJson(writer, customScalarAdapters, value.chatHistoryChatEmoteFragment)
    }
  }

  object OnUser : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageParticle.OnUser> {
    private val RESPONSE_NAMES: List<String> = listOf<String>(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageParticle.OnUser {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The mention fragment adapter needs the object from its start, so the reader is rewound
      // after reading __typename.
      reader.rewind()
      val chatHistoryMentionFragment = tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryMentionFragmentImpl_ResponseAdapter.ChatHistoryMentionFragment.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageParticle.OnUser(
        __typename!!,
        chatHistoryMentionFragment)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageParticle.OnUser,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Mention fragment fields are written flat into the object that Content.toJson is building.
      tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryMentionFragmentImpl_ResponseAdapter.ChatHistoryMentionFragment.toJson(writer, customScalarAdapters, value.chatHistoryMentionFragment)
    }
  }
}
