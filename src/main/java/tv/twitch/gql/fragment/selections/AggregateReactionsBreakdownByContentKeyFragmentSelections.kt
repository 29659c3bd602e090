/*
 * Compiled selection tree for a reaction summary keyed by content: a non-null id, content type and
 * total count, plus a per-reaction breakdown list. Each breakdown entry pairs a count with
 * reaction metadata whose fields come from ReactionAssetMetadataFragmentSelections through a
 * type-conditioned fragment.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.ReactionAssetAggregate
import tv.twitch.gql.type.ReactionAssetMetadata
import tv.twitch.gql.type.ReactionsContentType

public object AggregateReactionsBreakdownByContentKeyFragmentSelections {
  /**
   * __typename is read so the metadata object can be checked against the ReactionAssetMetadata
   * type condition before the shared fields are applied.
   */
  private val __reaction: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ReactionAssetMetadata",
      possibleTypes = listOf("ReactionAssetMetadata")
    ).selections(
      selections = ReactionAssetMetadataFragmentSelections.__root
    ).build()
  )

  private val __totalBreakdown: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "count",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "reaction",
      type = ReactionAssetMetadata.type.notNull()
    ).selections(__reaction).build()
  )

  /**
   * totalBreakdown is a nullable list of non-null entries, so the list itself may be null but no
   * element in it may be; totalCount is read separately, not summed from the entries.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = ReactionsContentType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "totalCount",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "totalBreakdown",
      type = ReactionAssetAggregate.type.notNull().list()
    ).selections(__totalBreakdown).build()
  )
}
