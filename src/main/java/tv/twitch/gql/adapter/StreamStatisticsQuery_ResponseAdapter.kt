/*
 * Maps the StreamStatisticsQuery response between JSON and data classes along the path Data, then
 * an optional user, then that user's optional followers and stream. Every field at every level is
 * nullable, so a missing or null value at any step leaves that part null and the parse goes on.
 * Stream's createdAt is a Time scalar that goes through whatever adapter customScalarAdapters
 * holds for that type, and it is delivered as a String.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.StreamStatisticsQuery
import tv.twitch.gql.type.Time

object StreamStatisticsQuery_ResponseAdapter {
  object Data : Adapter<StreamStatisticsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamStatisticsQuery.Data {
      var _user: StreamStatisticsQuery.User? = null
      // The loop reads names until selectName returns an index outside the list; user stays null
      // if the key never appears.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return StreamStatisticsQuery.Data(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamStatisticsQuery.Data) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<StreamStatisticsQuery.User> {
    /**
     * Index 0 is followers and 1 is stream, matching the when branches in fromJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf("followers", "stream")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamStatisticsQuery.User {
      var _followers: StreamStatisticsQuery.Followers? = null
      var _stream: StreamStatisticsQuery.Stream? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _followers = Followers.obj().nullable().fromJson(reader, customScalarAdapters)
          // followers and stream are read independently, so the JSON may list them in either
          // order.
          1 -> _stream = Stream.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return StreamStatisticsQuery.User(
        followers = _followers,
        stream = _stream
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamStatisticsQuery.User) {
      // followers is written before stream, and both keys appear even when null.
      writer.name("followers")
      Followers.obj().nullable().toJson(writer, customScalarAdapters, value.followers)
      writer.name("stream")
      Stream.obj().nullable().toJson(writer, customScalarAdapters, value.stream)
    }
  }

  /**
   * Wraps only the follower total; a null count inside a Followers object and a null Followers
   * object are both possible and stay distinct.
   */
  object Followers : Adapter<StreamStatisticsQuery.Followers> {
    private val RESPONSE_NAMES: List<String> = listOf("totalCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamStatisticsQuery.Followers {
      var _totalCount: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableIntAdapter maps a JSON null to a null totalCount instead of failing.
          0 -> _totalCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return StreamStatisticsQuery.Followers(
        totalCount = _totalCount
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamStatisticsQuery.Followers) {
      writer.name("totalCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }

  object Stream : Adapter<StreamStatisticsQuery.Stream> {
    private val RESPONSE_NAMES: List<String> = listOf("createdAt", "viewersCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamStatisticsQuery.Stream {
      var _createdAt: String? = null
      var _viewersCount: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // createdAt goes through the adapter registered for the Time custom scalar in
          // customScalarAdapters, typed as String, and nullable() lets a JSON null through as
          // null.
          0 -> _createdAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
          1 -> _viewersCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return StreamStatisticsQuery.Stream(
        createdAt = _createdAt,
        viewersCount = _viewersCount
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamStatisticsQuery.Stream) {
      writer.name("createdAt")
      // Uses the same Time lookup as fromJson, so both directions go through one adapter for this
      // scalar.
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("viewersCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.viewersCount)
    }
  }
}

