/*
 * Reads the progress held on a required self edge of a time-based drop: minutes watched,
 * subscriptions, whether preconditions are met, whether it is claimed, and an optional drop
 * instance id.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.TimeBasedDropSelfEdge

public object TimeBasedDropSelfEdgeFragmentSelections {
  /**
   * Only dropInstanceID may be null; the counters and flags must always be present.
   */
  private val __self: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentMinutesWatched",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "currentSubs",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hasPreconditionsMet",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isClaimed",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "dropInstanceID",
      type = GraphQLID.type
    ).build()
  )

  /**
   * self is non-null, so a missing edge fails the whole fragment rather than yielding empty
   * progress.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "self",
      type = TimeBasedDropSelfEdge.type.notNull()
    ).selections(__self).build()
  )
}
