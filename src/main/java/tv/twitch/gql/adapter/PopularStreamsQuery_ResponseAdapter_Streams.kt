package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import tv.twitch.gql.PopularStreamsQuery

/**
 * The same two-pass pattern as OnStreamConnection: take __typename, rewind, then parse the inline
 * fragment from the start of the object.
 */
object `PopularStreamsQuery_ResponseAdapter$Streams` : Adapter<PopularStreamsQuery.Streams> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PopularStreamsQuery.Streams {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Rewinding lets OnStreamConnection read __typename again along with the other fields. The
        // reader must be buffered for this to work.
        reader.rewind()
        val onStreamConnection = `PopularStreamsQuery_ResponseAdapter$OnStreamConnection`.fromJson(reader, customScalarAdapters)

        return PopularStreamsQuery.Streams(
                __typename = __typename!!,
                onStreamConnection = onStreamConnection
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PopularStreamsQuery.Streams) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields are merged into this object's JSON rather than nested under a key.
        `PopularStreamsQuery_ResponseAdapter$OnStreamConnection`.toJson(writer, customScalarAdapters, value.onStreamConnection)
    }
}
