/*
 * Describes a manually triggered drop: id, name, claim duration in seconds, required start and end
 * times, and its benefit edges. benefitEdges is [DropBenefitEdge!], so the list itself may be null
 * though no entry may be. Each edge's fields come from DropBenefitEdgeFragmentSelections.__root
 * through a type-conditioned fragment.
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
import tv.twitch.gql.type.Time

public object ManualTriggerDropModelFragmentSelections {
  /**
   * __typename lets the fragment on DropBenefitEdge be matched against the edge's actual type
   * before the shared edge fields are read.
   */
  private val __benefitEdges: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("DropBenefitEdge", listOf("DropBenefitEdge")).selections(
        DropBenefitEdgeFragmentSelections.__root
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("name", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("claimDurationSeconds", GraphQLInt.type.notNull()).build(),
    CompiledField.Builder("startAt", Time.type.notNull()).build(),
    CompiledField.Builder("endAt", Time.type.notNull()).build(),
    CompiledField.Builder("benefitEdges", DropBenefitEdge.type.notNull().list())
        .selections(__benefitEdges)
        .build()
  )
}
