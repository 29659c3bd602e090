/*
 * Builds a schedule's selection tree: a non-null id, an optional interruption window, and an
 * optional segment list connection. The connection is read as edges, each edge as a node, and each
 * node as a ScheduleSegment through the segment fragment. The lists are therefore declared in
 * reverse order (node, then edges, then segmentList) so that each is ready when its parent is
 * initialized.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.ScheduleInterruption
import tv.twitch.gql.type.ScheduleSegment
import tv.twitch.gql.type.ScheduleSegmentListConnection
import tv.twitch.gql.type.ScheduleSegmentListEdge
import tv.twitch.gql.type.Time

public object ScheduleFragmentSelections {
  /**
   * The interruption itself is optional, but when present, both its start and end times are marked
   * non-null.
   */
  private val __interruption: kotlin.collections.List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "startAt",
      type = Time.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endAt",
      type = Time.type.notNull()
    ).build(),
  )

  private val __node: kotlin.collections.List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ScheduleSegment",
      possibleTypes = listOf("ScheduleSegment")
    ).selections(ScheduleSegmentFragmentSelections.__root).build(),
  )

  private val __edges: kotlin.collections.List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = ScheduleSegment.type.notNull()
    ).selections(__node).build(),
  )

  /**
   * notNull().list() yields a nullable list of non-null edges: the edges list may be absent, but
   * an element inside it may not be null.
   */
  private val __segmentList: kotlin.collections.List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = ScheduleSegmentListEdge.type.notNull().list()
    ).selections(__edges).build(),
  )

  public val __root: kotlin.collections.List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "interruption",
      type = ScheduleInterruption.type
    ).selections(__interruption).build(),
    CompiledField.Builder(
      name = "segmentList",
      type = ScheduleSegmentListConnection.type
    ).selections(__segmentList).build(),
  )
}
