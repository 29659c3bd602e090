/*
 * Describes, as a tree of Apollo compiled selections, the response shape of a query that fetches
 * one user by the channelId variable together with that user's time-series statistics over a
 * window set by variables. Each metric list field points to its own selection set, and each of
 * those sets asks for __typename and spreads the shared TimeseriesItem fragment selections, so
 * every metric's items carry the same fields. Lists are built from the leaves upward: the metric
 * lists feed __timeseriesStats, which feeds __user, which feeds the public __root. Kotlin
 * initializes object properties in declaration order, so each list must be declared above any list
 * that refers to it.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.fragment.selections.TimeSeriesItemFragmentSelections
import tv.twitch.gql.type.Granularity
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.TimeseriesItem
import tv.twitch.gql.type.TimeseriesStats
import tv.twitch.gql.type.User

/**
 * Holds only immutable lists, built once when the object is first accessed; only __root is public,
 * and the private lists are reached through it.
 */
public object StreamSummaryTimeSeriesStatsQuerySelections {
  /**
   * __typename is requested next to the fragment so the runtime can check each item's concrete
   * type against the TimeseriesItem type condition before it reads the fragment's fields. The same
   * two-entry pattern repeats for every metric below, so item fields shared by all metrics are
   * changed in the fragment selections, not here.
   */
  private val __averageViewers: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TimeseriesItem",
      possibleTypes = listOf("TimeseriesItem")
    ).selections(TimeSeriesItemFragmentSelections.__root).build(),
  )

  /**
   * Same shape as __averageViewers and referenced only by the liveViews field.
   */
  private val __liveViews: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TimeseriesItem",
      possibleTypes = listOf("TimeseriesItem")
    ).selections(TimeSeriesItemFragmentSelections.__root).build(),
  )

  private val __follows: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TimeseriesItem",
      possibleTypes = listOf("TimeseriesItem")
    ).selections(TimeSeriesItemFragmentSelections.__root).build(),
  )

  private val __newSubscriptions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TimeseriesItem",
      possibleTypes = listOf("TimeseriesItem")
    ).selections(TimeSeriesItemFragmentSelections.__root).build(),
  )

  private val __uniqueChatters: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TimeseriesItem",
      possibleTypes = listOf("TimeseriesItem")
    ).selections(TimeSeriesItemFragmentSelections.__root).build(),
  )

  /**
   * Same shape as the other metric lists and referenced only by the chatMessages field.
   */
  private val __chatMessages: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TimeseriesItem",
      possibleTypes = listOf("TimeseriesItem")
    ).selections(TimeSeriesItemFragmentSelections.__root).build(),
  )

  private val __adBreaksInSeconds: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TimeseriesItem",
      possibleTypes = listOf("TimeseriesItem")
    ).selections(TimeSeriesItemFragmentSelections.__root).build(),
  )

  private val __clipsCreated: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TimeseriesItem",
      possibleTypes = listOf("TimeseriesItem")
    ).selections(TimeSeriesItemFragmentSelections.__root).build(),
  )

  /**
   * Last of the nine identical metric lists; adding a metric needs both a list here and a matching
   * field in __timeseriesStats.
   */
  private val __clipViews: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TimeseriesItem",
      possibleTypes = listOf("TimeseriesItem")
    ).selections(TimeSeriesItemFragmentSelections.__root).build(),
  )

  /**
   * granularity is a non-null enum with no sub-selection. Each metric is typed [TimeseriesItem!]
   * because notNull() is applied to the item type before list() wraps it. The list itself may
   * therefore be null but none of its entries may be: null for follows is a valid response, while
   * a list holding an item and a null is not.
   */
  private val __timeseriesStats: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "granularity",
      type = Granularity.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "averageViewers",
      type = TimeseriesItem.type.notNull().list()
    ).selections(__averageViewers).build(),
    CompiledField.Builder(
      name = "liveViews",
      type = TimeseriesItem.type.notNull().list()
    ).selections(__liveViews).build(),
    CompiledField.Builder(
      name = "follows",
      type = TimeseriesItem.type.notNull().list()
    ).selections(__follows).build(),
    CompiledField.Builder(
      name = "newSubscriptions",
      type = TimeseriesItem.type.notNull().list()
    ).selections(__newSubscriptions).build(),
    CompiledField.Builder(
      name = "uniqueChatters",
      type = TimeseriesItem.type.notNull().list()
    ).selections(__uniqueChatters).build(),
    CompiledField.Builder(
      name = "chatMessages",
      type = TimeseriesItem.type.notNull().list()
    ).selections(__chatMessages).build(),
    CompiledField.Builder(
      name = "adBreaksInSeconds",
      type = TimeseriesItem.type.notNull().list()
    ).selections(__adBreaksInSeconds).build(),
    CompiledField.Builder(
      name = "clipsCreated",
      type = TimeseriesItem.type.notNull().list()
    ).selections(__clipsCreated).build(),
    CompiledField.Builder(
      name = "clipViews",
      type = TimeseriesItem.type.notNull().list()
    ).selections(__clipViews).build(),
  )

  /**
   * id is a non-null ID, while timeseriesStats is nullable, so a null stats object is accepted.
   * Its arguments bind to operation variables by name, and two of the names differ: endAt reads
   * the endTime variable and startAt reads startTime, while granularity and timeZone match their
   * variables. Renaming a variable means changing the string passed to CompiledVariable.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "timeseriesStats",
      type = TimeseriesStats.type
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          name = "endAt",
          value = CompiledVariable("endTime")
        ).build(),
        CompiledArgument.Builder(
          name = "granularity",
          value = CompiledVariable("granularity")
        ).build(),
        CompiledArgument.Builder(
          name = "startAt",
          value = CompiledVariable("startTime")
        ).build(),
        CompiledArgument.Builder(
          name = "timeZone",
          value = CompiledVariable("timeZone")
        ).build(),
      )
    ).selections(__timeseriesStats).build(),
  )

  /**
   * Entry point of the tree: a single nullable user field whose id argument comes from the
   * channelId variable; when user is null, none of the nested selections are read.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          name = "id",
          value = CompiledVariable("channelId")
        ).build(),
      )
    ).selections(__user).build(),
  )
}
