package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import tv.twitch.gql.PredictionEventRegionRestrictionQuery

/**
 * Reads only the "self" field. A missing or null value leaves self as null rather than failing, so
 * callers must handle the null case.
 */
object `PredictionEventRegionRestrictionQuery_ResponseAdapter$PredictionEvent` : Adapter<PredictionEventRegionRestrictionQuery.PredictionEvent> {
    private val RESPONSE_NAMES = listOf("self")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PredictionEventRegionRestrictionQuery.PredictionEvent {
        var self: PredictionEventRegionRestrictionQuery.Self? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The nested object is read in one pass, with no rewind and no __typename needed.
                0 -> self = Adapters._nullable(Adapters._obj(`PredictionEventRegionRestrictionQuery_ResponseAdapter$Self`)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PredictionEventRegionRestrictionQuery.PredictionEvent(
                self = self
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PredictionEventRegionRestrictionQuery.PredictionEvent) {
        writer.name("self")
        Adapters._nullable(Adapters._obj(`PredictionEventRegionRestrictionQuery_ResponseAdapter$Self`)).toJson(writer, customScalarAdapters, value.self)
    }
}
