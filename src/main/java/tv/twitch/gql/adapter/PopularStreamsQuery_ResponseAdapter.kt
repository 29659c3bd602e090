/*
 * Converts the JSON response of PopularStreamsQuery to and from its Kotlin model. Data reads
 * "streams" through Streams.obj(true), which buffers the whole object so that later adapters can
 * rewind it and read it again. Streams scans the object for "__typename", rewinds, and hands the
 * same object to OnStreamConnection. OnStreamConnection does the same scan and then rewinds once
 * more for StreamConnectionFragment, so a single JSON object is read three times. On writing, each
 * level adds its fields to that same object.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.PopularStreamsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamConnectionFragmentImpl_ResponseAdapter
object PopularStreamsQuery_ResponseAdapter {
object Data : Adapter<PopularStreamsQuery.Data> {
    private val RESPONSE_NAMES = listOf("streams")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PopularStreamsQuery.Data {
        var streams: PopularStreamsQuery.Streams? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The true argument asks for a buffered object. The rewind calls in Streams and
                // OnStreamConnection depend on this buffering.
                0 -> streams = Streams.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PopularStreamsQuery.Data(
                streams = streams
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PopularStreamsQuery.Data) {
        writer.name("streams")
        Streams.obj(true).nullable().toJson(writer, customScalarAdapters, value.streams)
    }
}

object OnStreamConnection : Adapter<PopularStreamsQuery.OnStreamConnection> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PopularStreamsQuery.OnStreamConnection {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Moves the reader back to the start of the buffered object, so the fragment adapter can
        // select its own fields, including the ones this loop skipped past.
        reader.rewind()
        val streamConnectionFragment = StreamConnectionFragmentImpl_ResponseAdapter.StreamConnectionFragment.fromJson(reader, customScalarAdapters)

        // __typename is required, so a streams object without it fails here with
        // NullPointerException.
        return PopularStreamsQuery.OnStreamConnection(
                __typename = __typename!!,
                streamConnectionFragment = streamConnectionFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PopularStreamsQuery.OnStreamConnection) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields go into the same object right after __typename, with no nested key
        // of their own.
        StreamConnectionFragmentImpl_ResponseAdapter.StreamConnectionFragment.toJson(writer, customScalarAdapters, value.streamConnectionFragment)
    }
}

object Streams : Adapter<PopularStreamsQuery.Streams> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PopularStreamsQuery.Streams {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        reader.rewind()
        // OnStreamConnection is called without obj(), so it reads the current buffered object in
        // place and does not expect a nested one.
        val onStreamConnection = OnStreamConnection.fromJson(reader, customScalarAdapters)

        return PopularStreamsQuery.Streams(
                __typename = __typename!!,
                onStreamConnection = onStreamConnection
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PopularStreamsQuery.Streams) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        OnStreamConnection.toJson(writer, customScalarAdapters, value.onStreamConnection)
    }
}
}
