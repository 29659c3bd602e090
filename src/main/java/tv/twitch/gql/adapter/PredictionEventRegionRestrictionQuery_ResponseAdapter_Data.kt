package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import tv.twitch.gql.PredictionEventRegionRestrictionQuery

/**
 * Top-level data for the prediction restriction query. Keys other than "predictionEvent" are
 * ignored through the -1 branch, which ends the loop.
 */
object `PredictionEventRegionRestrictionQuery_ResponseAdapter$Data` : Adapter<PredictionEventRegionRestrictionQuery.Data> {
    private val RESPONSE_NAMES = listOf("predictionEvent")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PredictionEventRegionRestrictionQuery.Data {
        var predictionEvent: PredictionEventRegionRestrictionQuery.PredictionEvent? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // No buffering flag is passed to _obj here, since the nested adapters never
                // rewind. A null predictionEvent is allowed.
                0 -> predictionEvent = Adapters._nullable(Adapters._obj(`PredictionEventRegionRestrictionQuery_ResponseAdapter$PredictionEvent`)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PredictionEventRegionRestrictionQuery.Data(
                predictionEvent = predictionEvent
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PredictionEventRegionRestrictionQuery.Data) {
        writer.name("predictionEvent")
        Adapters._nullable(Adapters._obj(`PredictionEventRegionRestrictionQuery_ResponseAdapter$PredictionEvent`)).toJson(writer, customScalarAdapters, value.predictionEvent)
    }
}
