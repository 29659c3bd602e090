/*
 * Converts the JSON response of the creator personalization experiment query into typed objects
 * and back. Data holds one optional experimentCluster object, which ExperimentCluster reads by
 * matching each key to its index in a name list. The flag and id must be present, while the group
 * string may be missing or null. toJson writes the same keys in the same fixed order.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.GetCreatorPersonalizationExperimentQuery

object GetCreatorPersonalizationExperimentQuery_ResponseAdapter {

    object Data :
        Adapter<GetCreatorPersonalizationExperimentQuery.Data> {
        /**
         * Only this key is read, so an experiment cluster is the single field Data carries.
         */
        private val RESPONSE_NAMES = listOf("experimentCluster")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): GetCreatorPersonalizationExperimentQuery.Data {
            var experimentCluster: GetCreatorPersonalizationExperimentQuery.ExperimentCluster? =
                null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nullable() lets the whole cluster be null, so callers must check
                    // experimentCluster before reading its eligibility or group.
                    0 -> experimentCluster = ExperimentCluster.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return GetCreatorPersonalizationExperimentQuery.Data(
                experimentCluster = experimentCluster
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetCreatorPersonalizationExperimentQuery.Data
        ) {
            writer.name("experimentCluster")
            ExperimentCluster.obj().nullable().toJson(writer, customScalarAdapters, value.experimentCluster)
        }
    }

    object ExperimentCluster :
        Adapter<GetCreatorPersonalizationExperimentQuery.ExperimentCluster> {
        /**
         * selectName returns the position of a key in this list, for example 2 for
         * "experimentGroup", and that number picks the branch below.
         */
        private val RESPONSE_NAMES = listOf("isEligible", "id", "experimentGroup")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): GetCreatorPersonalizationExperimentQuery.ExperimentCluster {
            var isEligible: Boolean? = null
            var id: String? = null
            var experimentGroup: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> isEligible = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // NullableStringAdapter accepts a JSON null here, whereas StringAdapter on the
                    // id line has no such handling for null.
                    2 -> experimentGroup = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // If isEligible or id is absent, !! throws a NullPointerException; experimentGroup is
            // passed through even when it is null.
            return GetCreatorPersonalizationExperimentQuery.ExperimentCluster(
                isEligible = isEligible!!,
                id = id!!,
                experimentGroup = experimentGroup
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetCreatorPersonalizationExperimentQuery.ExperimentCluster
        ) {
            writer.name("isEligible")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isEligible)

            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)

            // A null group is written as a JSON null, so the key is present in the output even
            // when there is no value.
            writer.name("experimentGroup")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.experimentGroup)
        }
    }
}
