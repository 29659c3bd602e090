/*
 * Describes a GraphQL query that looks up one experiment cluster for a given cluster ID and user
 * ID, as an Apollo Query. The runtime sends the document or its identifier with both IDs as
 * variables, then parses the response into Data, whose experimentCluster reports eligibility, the
 * cluster id and an optional group.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.GetCreatorPersonalizationExperimentQuery_ResponseAdapter
import tv.twitch.gql.adapter.GetCreatorPersonalizationExperimentQuery_VariablesAdapter
import tv.twitch.gql.selections.GetCreatorPersonalizationExperimentQuerySelections

data class GetCreatorPersonalizationExperimentQuery(
  val clusterID: String,
  val userID: String
) : Query<GetCreatorPersonalizationExperimentQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Parses the response's data object into Data, whose shape follows the single experimentCluster
   * selection.
   */
  override fun adapter(): Adapter<Data> =
      GetCreatorPersonalizationExperimentQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(GetCreatorPersonalizationExperimentQuerySelections.__root).build()

  /**
   * Writes clusterID and userID as two separate variables; the document then nests both into one
   * input object for experimentCluster.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetCreatorPersonalizationExperimentQuery_VariablesAdapter.toJson(writer, customScalarAdapters,
        this)
  }

  data class Data(
    val experimentCluster: ExperimentCluster?
  ) : Query.Data

  /**
   * experimentGroup is nullable independently of isEligible, so code reading it must handle null
   * even when isEligible is true.
   */
  data class ExperimentCluster(
    val isEligible: Boolean,
    val id: String,
    val experimentGroup: String?
  )

  companion object {
    const val OPERATION_ID: String = "b6301903bf1a54443ac39365c906c024d2a648e2070a1ee77cf546c9045e2523"

    val OPERATION_DOCUMENT: String =
        "query GetCreatorPersonalizationExperimentQuery(\$clusterID: ID!, \$userID: ID!) { experimentCluster(input: { clusterID: \$clusterID userID: \$userID } ) { isEligible id experimentGroup } }"

    const val OPERATION_NAME: String = "GetCreatorPersonalizationExperimentQuery"
  }
}
