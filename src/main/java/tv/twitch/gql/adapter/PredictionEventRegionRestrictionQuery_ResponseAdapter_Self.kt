package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import tv.twitch.gql.PredictionEventRegionRestrictionQuery
import tv.twitch.gql.type.UserPredictionEventRestriction
import tv.twitch.gql.type.adapter.UserPredictionEventRestriction_ResponseAdapter

/**
 * Reads the viewer's restriction enum. A missing key or a null value both produce a null
 * restriction.
 */
object `PredictionEventRegionRestrictionQuery_ResponseAdapter$Self` : Adapter<PredictionEventRegionRestrictionQuery.Self> {
    private val RESPONSE_NAMES = listOf("restriction")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PredictionEventRegionRestrictionQuery.Self {
        var restriction: UserPredictionEventRestriction? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Unknown enum strings are handled by
                // UserPredictionEventRestriction_ResponseAdapter. _nullable only adds the handling
                // of JSON null.
                0 -> restriction = Adapters._nullable(UserPredictionEventRestriction_ResponseAdapter).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PredictionEventRegionRestrictionQuery.Self(
                restriction = restriction
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PredictionEventRegionRestrictionQuery.Self) {
        writer.name("restriction")
        Adapters._nullable(UserPredictionEventRestriction_ResponseAdapter).toJson(writer, customScalarAdapters, value.restriction)
    }
}
