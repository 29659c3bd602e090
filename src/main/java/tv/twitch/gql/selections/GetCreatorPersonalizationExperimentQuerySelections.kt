/*
 * Describes a query that reports, for one user and one experiment cluster, whether the user is
 * eligible, the cluster id and an optional experiment group name. __root holds the single
 * experimentCluster field, and experimentCluster lists the three scalar fields read from its
 * result.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.ExperimentClusterResult
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString

public object GetCreatorPersonalizationExperimentQuerySelections {
  /**
   * experimentGroup is the only nullable field here, so the shape allows a result that has an id
   * and an eligibility flag but no group.
   */
  private val experimentCluster: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isEligible",
      type = GraphQLBoolean.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "experimentGroup",
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * The input argument is an object assembled from two operation variables, clusterID and userID,
   * each stored under a key with the same name.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "experimentCluster",
      type = ExperimentClusterResult.type
    )
    .arguments(
      listOf(
        CompiledArgument.Builder(
          name = "input",
          value = mapOf<String, CompiledVariable>(
            "clusterID" to CompiledVariable("clusterID"),
            "userID" to CompiledVariable("userID")
          )
        )
        .build()
      )
    )
    .selections(
      selections = experimentCluster
    )
    .build()
  )
}
