/*
 * Selects an event-based drop: id, name, claim duration, time window, mission text and its benefit
 * edges. Each benefit edge is read through DropBenefitEdgeFragmentSelections, so this selection
 * also pulls that fragment's nested benefit and game fields.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.DropBenefitEdge
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString

object EventBasedDropModelFragmentSelections {
  /**
   * __typename lets the runtime confirm each edge is a DropBenefitEdge before applying the shared
   * edge fragment.
   */
  private val __benefitEdges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "DropBenefitEdge",
      possibleTypes = listOf("DropBenefitEdge")
    ).selections(DropBenefitEdgeFragmentSelections.__root).build()
  )

  /**
   * benefitEdges is [DropBenefitEdge!]: the list may be null but its entries may not;
   * claimDurationSeconds is a non-null integer count of seconds.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "claimDurationSeconds",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startAt",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endAt",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "missionName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "missionDescription",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "benefitEdges",
      type = DropBenefitEdge.type.notNull().list()
    ).selections(__benefitEdges).build()
  )
}
