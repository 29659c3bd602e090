/*
 * Selects one schedule segment: its ids, start and optional end times, title, cancellation and
 * reminder flags, an optional repeat count, and its categories. Categories are games whose fields
 * come from the game model fragment, applied once __typename matches Game.
 * ScheduleFragmentSelections spreads this fragment on each segment node.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.Game
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Time

public object ScheduleSegmentFragmentSelections {
  private val __categories: kotlin.collections.List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Game",
      possibleTypes = listOf("Game")
    ).selections(GameModelFragmentSelections.__root).build(),
  )

  /**
   * The categories list is nullable but its entries are not, so a list that is present holds only
   * Game objects. endAt and repeatEndsAfterCount are the only nullable scalars, while
   * baseSegmentID is selected as a non-null ID alongside id.
   */
  public val __root: kotlin.collections.List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startAt",
      type = Time.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "categories",
      type = Game.type.notNull().list()
    ).selections(__categories).build(),
    CompiledField.Builder(
      name = "endAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "isCancelled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hasReminder",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "repeatEndsAfterCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "baseSegmentID",
      type = GraphQLID.type.notNull()
    ).build(),
  )
}
