/*
 * Describes a time-based drop: its id, name, watch-minute and subscription requirements, start and
 * end times, the drops that must come first, and its benefit edges. Precondition drops are read as
 * ids only, while each benefit edge pulls in the DropBenefitEdge fragment selections through
 * __typename matching.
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
import tv.twitch.gql.type.TimeBasedDrop

public object TimeBasedDropModelFragmentSelections {
  /**
   * Only id is read for precondition drops, which keeps this selection from nesting the full drop
   * model inside itself.
   */
  private val __preconditionDrops: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * __typename lets Apollo apply the DropBenefitEdge fragment to each edge whose type matches.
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
   * Both list fields are nullable lists of non-null items, and every scalar field is non-null;
   * declared last so the two nested lists above are already initialized.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "requiredMinutesWatched",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "requiredSubs",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startAt",
      type = Time.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endAt",
      type = Time.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "preconditionDrops",
      type = TimeBasedDrop.type.notNull().list()
    ).selections(__preconditionDrops).build(),
    CompiledField.Builder(
      name = "benefitEdges",
      type = DropBenefitEdge.type.notNull().list()
    ).selections(__benefitEdges).build()
  )
}
