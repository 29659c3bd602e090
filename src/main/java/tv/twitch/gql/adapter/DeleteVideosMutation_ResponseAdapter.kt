/*
 * Parses and writes the DeleteVideosMutation response. Data holds an optional deleteVideos,
 * DeleteVideos holds an optional list of videos, and each Video requires an id. The nullable(),
 * list() and obj() wrappers decide which levels may be null.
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
import tv.twitch.gql.DeleteVideosMutation

object DeleteVideosMutation_ResponseAdapter {
  object Data : Adapter<DeleteVideosMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("deleteVideos")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteVideosMutation.Data {
      var _deleteVideos: DeleteVideosMutation.DeleteVideos? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or missing deleteVideos gives Data(deleteVideos = null).
          0 -> _deleteVideos = DeleteVideos.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DeleteVideosMutation.Data(
        deleteVideos = _deleteVideos
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteVideosMutation.Data) {
      writer.name("deleteVideos")
      DeleteVideos.obj().nullable().toJson(writer, customScalarAdapters, value.deleteVideos)
    }
  }

  object DeleteVideos : Adapter<DeleteVideosMutation.DeleteVideos> {
    private val RESPONSE_NAMES: List<String> = listOf("videos")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteVideosMutation.DeleteVideos {
      var _videos: List<DeleteVideosMutation.Video>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Read inside out: obj() reads one Video, list() reads an array of them with no null
          // elements allowed, and nullable() lets the whole array be null. So videos: null parses
          // to null, while [{...}, null] is not accepted because of the null element.
          0 -> _videos = Video.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // There is no !! here: a missing or null videos field simply yields DeleteVideos(videos =
      // null).
      return DeleteVideosMutation.DeleteVideos(
        videos = _videos
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteVideosMutation.DeleteVideos) {
      writer.name("videos")
      // The same wrapper order is used for writing, so a null list goes out as JSON null.
      Video.obj().list().nullable().toJson(writer, customScalarAdapters, value.videos)
    }
  }

  object Video : Adapter<DeleteVideosMutation.Video> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteVideosMutation.Video {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Each video must carry an id; a video object without one throws NullPointerException here.
      return DeleteVideosMutation.Video(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteVideosMutation.Video) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}

