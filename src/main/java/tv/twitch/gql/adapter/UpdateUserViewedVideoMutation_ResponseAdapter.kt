/*
 * Reads and writes the response of UpdateUserViewedVideoMutation through three nested adapters.
 * Data holds an optional updateUserViewedVideo, that holds an optional video, and the video holds
 * a required id. Each fromJson walks the keys of its own object with selectName, hands each known
 * key to the adapter one level down, and builds the model when the loop ends. Each toJson writes
 * the same keys in the same nesting.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateUserViewedVideoMutation

object UpdateUserViewedVideoMutation_ResponseAdapter {
  object Data : Adapter<UpdateUserViewedVideoMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("updateUserViewedVideo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserViewedVideoMutation.Data {
      var _updateUserViewedVideo: UpdateUserViewedVideoMutation.UpdateUserViewedVideo? = null
      // selectName returns an index into RESPONSE_NAMES, and any other result leaves the loop. A
      // key that never matches therefore leaves its field null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into a null field instead of an error, and obj() opens
          // and closes the nested object around the inner adapter.
          0 -> _updateUserViewedVideo = UpdateUserViewedVideo.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateUserViewedVideoMutation.Data(
        updateUserViewedVideo = _updateUserViewedVideo
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserViewedVideoMutation.Data) {
      writer.name("updateUserViewedVideo")
      // The key is always written, with a JSON null when there is no value.
      UpdateUserViewedVideo.obj().nullable().toJson(writer, customScalarAdapters, value.updateUserViewedVideo)
    }
  }

  object UpdateUserViewedVideo : Adapter<UpdateUserViewedVideoMutation.UpdateUserViewedVideo> {
    private val RESPONSE_NAMES: List<String> = listOf("video")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserViewedVideoMutation.UpdateUserViewedVideo {
      var _video: UpdateUserViewedVideoMutation.Video? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null video is accepted here. Only the id inside a present video is enforced.
          0 -> _video = Video.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateUserViewedVideoMutation.UpdateUserViewedVideo(
        video = _video
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserViewedVideoMutation.UpdateUserViewedVideo) {
      writer.name("video")
      Video.obj().nullable().toJson(writer, customScalarAdapters, value.video)
    }
  }

  object Video : Adapter<UpdateUserViewedVideoMutation.Video> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserViewedVideoMutation.Video {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A video object without "id" fails here with a NullPointerException. This !! is the only
      // required check in the chain, because both outer levels may be null.
      return UpdateUserViewedVideoMutation.Video(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserViewedVideoMutation.Video) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}

