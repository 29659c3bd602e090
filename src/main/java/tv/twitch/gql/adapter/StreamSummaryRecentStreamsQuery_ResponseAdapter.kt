/*
 * Converts the JSON response of StreamSummaryRecentStreamsQuery to and from nested Data, Channel
 * and StreamSession objects. Data holds a nullable channel, Channel holds an id and a nullable
 * list of sessions, and each session holds two Time scalars resolved through the custom scalar
 * registry. Each fromJson loops over reader.selectName with its RESPONSE_NAMES, keeps the value of
 * each matched field, and stops once selectName returns an index outside the when branches. Each
 * toJson writes fields in the same order as RESPONSE_NAMES.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.StreamSummaryRecentStreamsQuery
import tv.twitch.gql.type.Time
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object StreamSummaryRecentStreamsQuery_ResponseAdapter {
  public object Data : Adapter<StreamSummaryRecentStreamsQuery.Data> {
    /**
     * selectName returns positions in this list, so the when branches below depend on its order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("channel")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StreamSummaryRecentStreamsQuery.Data {
      // If the key never appears, the result is a Data with a null channel rather than an error.
      var _channel: StreamSummaryRecentStreamsQuery.Channel? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _channel =
              StreamSummaryRecentStreamsQuery_ResponseAdapter.Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return StreamSummaryRecentStreamsQuery.Data(
        channel = _channel
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StreamSummaryRecentStreamsQuery.Data,
    ) {
      writer.name("channel")
      // A null channel is written as JSON null, not omitted.
      StreamSummaryRecentStreamsQuery_ResponseAdapter.Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
    }
  }

  public object Channel : Adapter<StreamSummaryRecentStreamsQuery.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "streamSessions")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StreamSummaryRecentStreamsQuery.Channel {
      var _id: String? = null
      // Becomes null either when the key is missing or when its value is JSON null. Elements
      // inside a present list are non-null objects.
      var _streamSessions: List<StreamSummaryRecentStreamsQuery.StreamSession>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 ->
                _streamSessions =
              StreamSummaryRecentStreamsQuery_ResponseAdapter.StreamSession.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id is required, so a response without it makes _id!! throw NullPointerException.
      return StreamSummaryRecentStreamsQuery.Channel(
        id = _id!!,
        streamSessions = _streamSessions
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StreamSummaryRecentStreamsQuery.Channel,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("streamSessions")
      // This mirrors the reading chain, so a null list is written as null and each element is
      // serialized as an object.
      StreamSummaryRecentStreamsQuery_ResponseAdapter.StreamSession.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.streamSessions)
    }
  }

  public object StreamSession : Adapter<StreamSummaryRecentStreamsQuery.StreamSession> {
    private val RESPONSE_NAMES: List<String> = listOf("startedAt", "endedAt")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StreamSummaryRecentStreamsQuery.StreamSession {
      var _startedAt: String? = null
      var _endedAt: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The Time scalar is read through whatever adapter is registered for Time.type in
          // customScalarAdapters, and is typed here as String.
          0 ->
                _startedAt =
              customScalarAdapters.responseAdapterFor<String>(Time.type).fromJson(reader, customScalarAdapters)
          1 ->
                _endedAt =
              customScalarAdapters.responseAdapterFor<String>(Time.type).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both timestamps are required, so a session missing either one throws from the !! check.
      return StreamSummaryRecentStreamsQuery.StreamSession(
        startedAt = _startedAt!!,
        endedAt = _endedAt!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StreamSummaryRecentStreamsQuery.StreamSession,
    ) {
      writer.name("startedAt")
      // The same registered Time adapter writes the value back, keeping read and write symmetric.
      customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters, value.startedAt)

      writer.name("endedAt")
      customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters, value.endedAt)
    }
  }
}
