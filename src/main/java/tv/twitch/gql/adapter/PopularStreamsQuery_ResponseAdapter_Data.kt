package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import tv.twitch.gql.PopularStreamsQuery

/**
 * Reads the top-level query result. Only "streams" is read; selectName returns -1 for any other
 * key and at the end of the object, which ends the loop.
 */
object `PopularStreamsQuery_ResponseAdapter$Data` : Adapter<PopularStreamsQuery.Data> {
    private val RESPONSE_NAMES = listOf("streams")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PopularStreamsQuery.Data {
        var streams: PopularStreamsQuery.Streams? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The true flag on _obj buffers the object, so the nested adapters can rewind and
                // read it twice. A JSON null gives a null streams rather than an error.
                0 -> streams = Adapters._nullable(Adapters._obj(`PopularStreamsQuery_ResponseAdapter$Streams`, true)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PopularStreamsQuery.Data(
                streams = streams
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PopularStreamsQuery.Data) {
        writer.name("streams")
        Adapters._nullable(Adapters._obj(`PopularStreamsQuery_ResponseAdapter$Streams`, true)).toJson(writer, customScalarAdapters, value.streams)
    }
}
