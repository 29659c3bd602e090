/*
 * Converts the game videos response to and from GameVodsQuery.Data through three nested adapters.
 * Data reads "game", Game reads "videos", and Videos reads __typename before handing the whole
 * videos object to the video-connection fragment adapter. Only Videos rewinds, so only its object
 * is read with obj(true), while the game object uses plain obj(). On writing, each level emits its
 * field name and delegates down, and Videos writes __typename followed by the fragment's own
 * fields in the same object.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.GameVodsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoConnectionFragmentImpl_ResponseAdapter
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object GameVodsQuery_ResponseAdapter {
  object Data : Adapter<GameVodsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("game")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameVodsQuery.Data {
      var game: GameVodsQuery.Game? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null gives a null game, and plain obj() is enough here because Game reads its
          // fields only once.
          0 -> game = Game.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GameVodsQuery.Data(
        game = game,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameVodsQuery.Data) {
      writer.name("game")
      Game.obj().nullable().toJson(writer, customScalarAdapters, value.game)
    }
  }

  object Game : Adapter<GameVodsQuery.Game> {
    private val RESPONSE_NAMES: List<String> = listOf("videos")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameVodsQuery.Game {
      var videos: GameVodsQuery.Videos? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering the videos object here is what lets Videos call reader.rewind.
          0 -> videos = Videos.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GameVodsQuery.Game(
        videos = videos,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameVodsQuery.Game) {
      writer.name("videos")
      Videos.obj(true).nullable().toJson(writer, customScalarAdapters, value.videos)
    }
  }

  object Videos : Adapter<GameVodsQuery.Videos> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameVodsQuery.Videos {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // After the rewind, the fragment adapter reads the videos object from its start, so fields
      // skipped by this loop still reach it.
      reader.rewind()
      val videoConnectionFragment = VideoConnectionFragmentImpl_ResponseAdapter.VideoConnectionFragment.fromJson(reader, customScalarAdapters)
      // If the response has no __typename, the !! throws a NullPointerException here.
      return GameVodsQuery.Videos(
        __typename = __typename!!,
        videoConnectionFragment = videoConnectionFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameVodsQuery.Videos) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the current object, after __typename.
      VideoConnectionFragmentImpl_ResponseAdapter.VideoConnectionFragment.toJson(writer, customScalarAdapters, value.videoConnectionFragment)
    }
  }
}
