/*
 * Converts the CurrentStreamInfoQuery response between JSON and Kotlin objects along the chain
 * Data → CurrentUser → Stream → ArchiveVideo. Each fromJson reads fields by name in any order,
 * builds its value, and passes nested objects to the next adapter through obj().nullable(). A JSON
 * null at any level therefore ends the chain at that point instead of failing. Stream and
 * ArchiveVideo require their id and throw when it is absent. Each toJson writes keys back in
 * RESPONSE_NAMES order.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CurrentStreamInfoQuery

object CurrentStreamInfoQuery_ResponseAdapter {
  object Data : Adapter<CurrentStreamInfoQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("currentUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentStreamInfoQuery.Data {
      var _currentUser: CurrentStreamInfoQuery.CurrentUser? = null
      while (true) {
        // A null or missing currentUser gives Data(currentUser = null); for example,
        // {"currentUser": null} parses without error.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _currentUser = CurrentUser.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CurrentStreamInfoQuery.Data(
        currentUser = _currentUser
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentStreamInfoQuery.Data) {
      writer.name("currentUser")
      CurrentUser.obj().nullable().toJson(writer, customScalarAdapters, value.currentUser)
    }
  }

  object CurrentUser : Adapter<CurrentStreamInfoQuery.CurrentUser> {
    private val RESPONSE_NAMES: List<String> = listOf("stream")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentStreamInfoQuery.CurrentUser {
      var _stream: CurrentStreamInfoQuery.Stream? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A user with no stream value yields CurrentUser(stream = null).
          0 -> _stream = Stream.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CurrentStreamInfoQuery.CurrentUser(
        stream = _stream
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentStreamInfoQuery.CurrentUser) {
      writer.name("stream")
      Stream.obj().nullable().toJson(writer, customScalarAdapters, value.stream)
    }
  }

  object Stream : Adapter<CurrentStreamInfoQuery.Stream> {
    /**
     * Index 0 maps to id and index 1 to archiveVideo in the when below. Reordering this list
     * without changing the branches would swap the fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "archiveVideo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentStreamInfoQuery.Stream {
      var _id: String? = null
      var _archiveVideo: CurrentStreamInfoQuery.ArchiveVideo? = null
      while (true) {
        // Each branch only assigns a value, so if a name is seen twice, the last value is the one
        // kept.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // archiveVideo may be null or absent; for example, {"id": "7"} yields Stream(id = "7",
          // archiveVideo = null).
          1 -> _archiveVideo = ArchiveVideo.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // _id!! throws NullPointerException when the stream object carried no id key.
      return CurrentStreamInfoQuery.Stream(
        id = _id!!,
        archiveVideo = _archiveVideo
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentStreamInfoQuery.Stream) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("archiveVideo")
      ArchiveVideo.obj().nullable().toJson(writer, customScalarAdapters, value.archiveVideo)
    }
  }

  object ArchiveVideo : Adapter<CurrentStreamInfoQuery.ArchiveVideo> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentStreamInfoQuery.ArchiveVideo {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Same rule as Stream: an archive video object without id fails with NullPointerException.
      return CurrentStreamInfoQuery.ArchiveVideo(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentStreamInfoQuery.ArchiveVideo) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}

