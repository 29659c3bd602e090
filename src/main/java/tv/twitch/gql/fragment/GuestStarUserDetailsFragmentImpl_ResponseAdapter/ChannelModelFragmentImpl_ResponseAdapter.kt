/*
 * Converts channel JSON to and from the ChannelModelFragment data classes, using Apollo's
 * streaming JsonReader and JsonWriter. The outer adapter reads its own two keys, rewinds the
 * reader, and passes the same object to the embedded fragment's adapter. Nested objects are
 * handled by the Stream and Game adapters, wrapped with obj().nullable(). Writing follows the same
 * order: the embedded fragment's keys are appended to the same JSON object.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ChannelModelFragmentImpl_ResponseAdapter {
  object ChannelModelFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelFragment> {
    /**
     * selectName returns a key's position in this list, so the when branches below depend on this
     * order: 0 is __typename and 1 is stream.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "stream",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelFragment {
      var __typename: String? = null
      var stream: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelFragment.Stream? = null
      // Any result other than 0 or 1 ends the loop, and a key that never appeared leaves its
      // variable null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> stream = Stream.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The remaining fields belong to the embedded fragment, so read the object again from its start
      reader.rewind()
      // The embedded adapter sees every key of the same object, including __typename and stream,
      // and keeps only the keys it selects.
      val channelModelWithoutStreamModelFragment =
          ChannelModelWithoutStreamModelFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment.fromJson(reader,
          customScalarAdapters)
      // A missing __typename makes the !! throw, while stream stays null when the key is absent or
      // holds JSON null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelFragment(
        __typename = __typename!!,
        stream = stream,
        channelModelWithoutStreamModelFragment = channelModelWithoutStreamModelFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelFragment,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("stream")
      // nullable writes JSON null for a null stream, and obj makes the Stream adapter write its
      // fields inside a nested object.
      Stream.obj().nullable().toJson(writer, customScalarAdapters, value.stream)

      // No key name is written here, so the embedded fragment's fields land directly in the
      // current object rather than under a key.
      ChannelModelWithoutStreamModelFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment.toJson(writer,
          customScalarAdapters, value.channelModelWithoutStreamModelFragment)
    }
  }

  /**
   * Reads and writes the nested stream object, delegating its optional game to the Game adapter.
   */
  object Stream : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelFragment.Stream> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "game",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelFragment.Stream {
      var id: String? = null
      var game: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelFragment.Game? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> game = Game.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id is required, so a missing id throws, but game may be null: {"id":"7","game":null} gives
      // Stream(id="7", game=null).
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelFragment.Stream(
        id = id!!,
        game = game
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelFragment.Stream,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("game")
      Game.obj().nullable().toJson(writer, customScalarAdapters, value.game)
    }
  }

  /**
   * Reads and writes the game object inside a stream, where both keys are required strings.
   */
  object Game : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelFragment.Game> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "name",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelFragment.Game {
      var id: String? = null
      var name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both values are required: a game object without "name" throws at name!! even if id was
      // read.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelFragment.Game(
        id = id!!,
        name = name!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelFragment.Game,
    ) {
      // Keys are written in the same order as RESPONSE_NAMES, so the output can be read back by
      // fromJson above.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
