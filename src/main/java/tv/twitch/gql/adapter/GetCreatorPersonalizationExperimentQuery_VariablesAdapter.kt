/*
 * Writes the two variables of GetCreatorPersonalizationExperimentQuery, clusterID then userID, as
 * string fields, while reading them back always throws.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.GetCreatorPersonalizationExperimentQuery

object GetCreatorPersonalizationExperimentQuery_VariablesAdapter : Adapter<GetCreatorPersonalizationExperimentQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCreatorPersonalizationExperimentQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCreatorPersonalizationExperimentQuery) {
    // Both values go through StringAdapter, so each is written as a non-null JSON string in this
    // fixed order. No object is opened here, so the caller must have begun one first.
    writer.name("clusterID")
    StringAdapter.toJson(writer, customScalarAdapters, value.clusterID)
    writer.name("userID")
    StringAdapter.toJson(writer, customScalarAdapters, value.userID)
  }
}

