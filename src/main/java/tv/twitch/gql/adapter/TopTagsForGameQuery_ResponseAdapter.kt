/*
 * Converts the response of the top-tags-for-a-game query between JSON and its model objects. Data
 * reads the single "game" field through Game. Game reads a nullable list of tags through Tag. Tag
 * reads its __typename, then rewinds so the shared tag fragment adapter reads the same object.
 * Each toJson writes the same names that the matching fromJson looks for.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.TopTagsForGameQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TagModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TagModelFragmentImpl_ResponseAdapter
object TopTagsForGameQuery_ResponseAdapter {
  object Data : Adapter<TopTagsForGameQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("game")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopTagsForGameQuery.Data {
      var _game: TopTagsForGameQuery.Game? = null
      // Fields may arrive in any order because selectName matches each name against
      // RESPONSE_NAMES. Any result other than a listed index ends the loop, so an absent "game"
      // leaves _game null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _game = Game.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return TopTagsForGameQuery.Data(
        game = _game
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TopTagsForGameQuery.Data) {
      writer.name("game")
      Game.obj().nullable().toJson(writer, customScalarAdapters, value.game)
    }
  }

  object Game : Adapter<TopTagsForGameQuery.Game> {
    private val RESPONSE_NAMES: List<String> = listOf("tags")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopTagsForGameQuery.Game {
      var _tags: List<TopTagsForGameQuery.Tag>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each tag object so Tag.fromJson can rewind it. A JSON null gives
          // tags = null, and an empty array gives an empty list.
          0 -> _tags = Tag.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return TopTagsForGameQuery.Game(
        tags = _tags
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TopTagsForGameQuery.Game) {
      writer.name("tags")
      Tag.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.tags)
    }
  }

  object Tag : Adapter<TopTagsForGameQuery.Tag> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopTagsForGameQuery.Tag {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding goes back to the start of the buffered tag object, so the fragment adapter reads
      // its fields again, __typename included. This step depends on the buffering requested by
      // obj(true) in Game.
      reader.rewind()
      val _tagModelFragment = TagModelFragmentImpl_ResponseAdapter.TagModelFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws when the tag object had no __typename or it was null, even if the
      // fragment read succeeded.
      return TopTagsForGameQuery.Tag(
        __typename = __typename!!,
        tagModelFragment = _tagModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TopTagsForGameQuery.Tag) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before the fragment, so its fields go into the same JSON object right
      // after __typename.
      TagModelFragmentImpl_ResponseAdapter.TagModelFragment.toJson(writer, customScalarAdapters, value.tagModelFragment)
    }
  }
}

