package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import tv.twitch.gql.PopularStreamsQuery
import tv.twitch.gql.fragment.`StreamConnectionFragmentImpl_ResponseAdapter$StreamConnectionFragment`

/**
 * Inline fragment adapter. It reads __typename first, then rewinds and hands the same object to
 * the fragment adapter.
 */
object `PopularStreamsQuery_ResponseAdapter$OnStreamConnection` : Adapter<PopularStreamsQuery.OnStreamConnection> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PopularStreamsQuery.OnStreamConnection {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The rewind is needed because the first pass has already consumed the fields. Without it
        // the fragment adapter would start at the end of the object. It relies on the buffered
        // reader set up by the caller's _obj(..., true).
        reader.rewind()
        val streamConnectionFragment = `StreamConnectionFragmentImpl_ResponseAdapter$StreamConnectionFragment`.fromJson(reader, customScalarAdapters)

        // The !! throws if the response has no __typename, so that field is required here.
        return PopularStreamsQuery.OnStreamConnection(
                __typename = __typename!!,
                streamConnectionFragment = streamConnectionFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PopularStreamsQuery.OnStreamConnection) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment adapter writes its fields into the same JSON object, straight after
        // __typename, with no nested name.
        `StreamConnectionFragmentImpl_ResponseAdapter$StreamConnectionFragment`.toJson(writer, customScalarAdapters, value.streamConnectionFragment)
    }
}
