/*
 * Reads and writes the adContext query response. Data reads the nullable adContext object.
 * AdContext reads a required declineState object and a required radToken string, and DeclineState
 * reads a required shouldDecline flag and a nullable reason. Each adapter loops over selectName
 * with its own RESPONSE_NAMES, so fields can arrive in any order, and writing emits them in list
 * order. None of the objects is buffered, because no adapter rewinds.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.GrandDadsQuery
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GrandDadsQuery_ResponseAdapter {
    object Data : Adapter<GrandDadsQuery.Data> {
        private val RESPONSE_NAMES: List<String> = listOf("adContext")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GrandDadsQuery.Data {
            var _adContext: GrandDadsQuery.AdContext? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _adContext = AdContext.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return GrandDadsQuery.Data(
                adContext = _adContext
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GrandDadsQuery.Data) {
            writer.name("adContext")
            AdContext.obj(false).nullable().toJson(writer, customScalarAdapters, value.adContext)
        }
    }

    object AdContext : Adapter<GrandDadsQuery.AdContext> {
        /**
         * The index that selectName returns follows this list: 0 is declineState and 1 is
         * radToken, matching the when branches below.
         */
        private val RESPONSE_NAMES: List<String> = listOf("declineState", "radToken")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GrandDadsQuery.AdContext {
            var _declineState: GrandDadsQuery.DeclineState? = null
            var _radToken: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // declineState is not wrapped in nullable(), so it has no null path and must
                    // be a JSON object.
                    0 -> _declineState = DeclineState.obj(false).fromJson(reader, customScalarAdapters)
                    1 -> _radToken = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Each !! throws NullPointerException if its field never appeared, so an adContext
            // missing either field cannot be built.
            return GrandDadsQuery.AdContext(
                declineState = _declineState!!,
                radToken = _radToken!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GrandDadsQuery.AdContext) {
            writer.name("declineState")
            DeclineState.obj(false).toJson(writer, customScalarAdapters, value.declineState)
            writer.name("radToken")
            StringAdapter.toJson(writer, customScalarAdapters, value.radToken)
        }
    }

    object DeclineState : Adapter<GrandDadsQuery.DeclineState> {
        private val RESPONSE_NAMES: List<String> = listOf("shouldDecline", "reason")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GrandDadsQuery.DeclineState {
            var _shouldDecline: Boolean? = null
            var _reason: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _shouldDecline = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    // reason uses the nullable string adapter, so JSON null yields null; unlike
                    // shouldDecline, a missing reason is also accepted.
                    1 -> _reason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // For example, {"shouldDecline": false} builds DeclineState(false, null), while
            // {"reason": "x"} alone throws at the shouldDecline assertion.
            return GrandDadsQuery.DeclineState(
                shouldDecline = _shouldDecline!!,
                reason = _reason
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GrandDadsQuery.DeclineState) {
            writer.name("shouldDecline")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.shouldDecline)
            // reason is always written, as JSON null when the value is null.
            writer.name("reason")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.reason)
        }
    }
}
