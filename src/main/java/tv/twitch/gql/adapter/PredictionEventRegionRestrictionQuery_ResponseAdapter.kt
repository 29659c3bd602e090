/*
 * Converts the JSON response of PredictionEventRegionRestrictionQuery to and from its Kotlin
 * model. Data passes "predictionEvent" to PredictionEvent, PredictionEvent passes "self" to Self,
 * and Self reads the "restriction" enum through UserPredictionEventRestriction_ResponseAdapter.
 * Every level is nullable, so a null or missing value at any depth ends the chain with a null
 * property and no exception. toJson writes the same three keys in the same nesting and includes
 * each key even when its value is null.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.PredictionEventRegionRestrictionQuery
import tv.twitch.gql.type.UserPredictionEventRestriction
import tv.twitch.gql.type.adapter.UserPredictionEventRestriction_ResponseAdapter

object PredictionEventRegionRestrictionQuery_ResponseAdapter {
object Data : Adapter<PredictionEventRegionRestrictionQuery.Data> {
    private val RESPONSE_NAMES = listOf("predictionEvent")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PredictionEventRegionRestrictionQuery.Data {
        var predictionEvent: PredictionEventRegionRestrictionQuery.PredictionEvent? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // When predictionEvent is JSON null, nullable() returns null before
                // PredictionEvent.fromJson is called, which gives Data(predictionEvent = null).
                0 -> predictionEvent = PredictionEvent.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PredictionEventRegionRestrictionQuery.Data(
                predictionEvent = predictionEvent
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PredictionEventRegionRestrictionQuery.Data) {
        writer.name("predictionEvent")
        PredictionEvent.obj().nullable().toJson(writer, customScalarAdapters, value.predictionEvent)
    }
}

object PredictionEvent : Adapter<PredictionEventRegionRestrictionQuery.PredictionEvent> {
    private val RESPONSE_NAMES = listOf("self")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PredictionEventRegionRestrictionQuery.PredictionEvent {
        var self: PredictionEventRegionRestrictionQuery.Self? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // self is read only when its key is present. Otherwise the loop ends with self
                // still null, and the PredictionEvent is built with that null.
                0 -> self = Self.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PredictionEventRegionRestrictionQuery.PredictionEvent(
                self = self
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PredictionEventRegionRestrictionQuery.PredictionEvent) {
        writer.name("self")
        Self.obj().nullable().toJson(writer, customScalarAdapters, value.self)
    }
}

object Self : Adapter<PredictionEventRegionRestrictionQuery.Self> {
    private val RESPONSE_NAMES = listOf("restriction")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PredictionEventRegionRestrictionQuery.Self {
        var restriction: UserPredictionEventRestriction? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The enum adapter is wrapped in nullable() without obj(), because restriction is
                // a single JSON value and not an object.
                0 -> restriction = UserPredictionEventRestriction_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PredictionEventRegionRestrictionQuery.Self(
                restriction = restriction
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PredictionEventRegionRestrictionQuery.Self) {
        writer.name("restriction")
        // The enum is written back through the same adapter pair that read it, so a null
        // restriction becomes a JSON null.
        UserPredictionEventRestriction_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.restriction)
    }
}
}
