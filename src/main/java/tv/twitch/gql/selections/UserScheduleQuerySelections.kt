/*
 * Describes the field tree for one user's broadcast schedule and current stream, looked up by the
 * `$user` id. Under `user`, the `channel` branch reaches `schedule`: its id, an optional
 * interruption window, the next segment and a page of segments. The `stream` branch uses the
 * stream model fragment. Segment nodes and `nextSegment` use identical but separate lists that
 * both apply `ScheduleSegmentFragmentSelections`, so a change to one does not carry over to the
 * other. Lists are declared before the lists that use them, matching the object's top-to-bottom
 * initialization.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.fragment.selections.ScheduleSegmentFragmentSelections
import tv.twitch.gql.fragment.selections.StreamModelFragmentSelections
import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.PageInfo
import tv.twitch.gql.type.Schedule
import tv.twitch.gql.type.ScheduleInterruption
import tv.twitch.gql.type.ScheduleSegment
import tv.twitch.gql.type.ScheduleSegmentListConnection
import tv.twitch.gql.type.ScheduleSegmentListEdge
import tv.twitch.gql.type.Stream
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.User

object UserScheduleQuerySelections {
  /**
   * Both ends of an interruption are required, so an `interruption` that is present always has
   * `startAt` and `endAt`.
   */
  private val __interruption: List<CompiledSelection> = listOf(
    CompiledField.Builder("startAt", Time.type.notNull()).build(),
    CompiledField.Builder("endAt", Time.type.notNull()).build()
  )

  /**
   * `__typename` sits next to the ScheduleSegment fragment so the parser can match the fragment's
   * type condition.
   */
  private val __nextSegment: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "ScheduleSegment",
      possibleTypes = listOf("ScheduleSegment")
    ).selections(
      selections = ScheduleSegmentFragmentSelections.__root
    ).build()
  )

  /**
   * Only forward paging is described: the sole page flag is `hasNextPage`.
   */
  private val __pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder("hasNextPage", GraphQLBoolean.type.notNull()).build()
  )

  /**
   * Node selection for each listed segment, the same shape as `__nextSegment` but kept as its own
   * list.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "ScheduleSegment",
      possibleTypes = listOf("ScheduleSegment")
    ).selections(
      selections = ScheduleSegmentFragmentSelections.__root
    ).build()
  )

  /**
   * Unlike the other paged queries, each `node` here is non-null. `cursor` is what a caller sends
   * back as `$after` to fetch the following page.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder("node", ScheduleSegment.type.notNull()).selections(__node).build(),
    CompiledField.Builder("cursor", Cursor.type.notNull()).build()
  )

  /**
   * `edges` is a nullable list of non-null edges, and `pageInfo` is required whenever
   * `segmentList` is present.
   */
  private val __segmentList: List<CompiledSelection> = listOf(
    CompiledField.Builder("pageInfo", PageInfo.type.notNull()).selections(__pageInfo).build(),
    CompiledField.Builder("edges", ScheduleSegmentListEdge.type.notNull().list()).selections(__edges).build()
  )

  /**
   * `segmentList` takes its `after` argument from a variable also named `$after`. A null `$after`
   * requests the first page, in standard cursor paging.
   */
  private val __schedule: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("interruption", ScheduleInterruption.type).selections(
        __interruption).build(),
    CompiledField.Builder("nextSegment", ScheduleSegment.type).selections(__nextSegment).build(),
    CompiledField.Builder(
      name = "segmentList",
      type = ScheduleSegmentListConnection.type
    ).arguments(
      arguments = listOf(CompiledArgument.Builder("after", CompiledVariable("after")).build())
    ).selections(
      selections = __segmentList
    ).build()
  )

  /**
   * `schedule` is nullable, so a channel without one yields only a null here.
   */
  private val __channel: List<CompiledSelection> = listOf(
    CompiledField.Builder("schedule", Schedule.type).selections(__schedule).build()
  )

  /**
   * Live stream data comes from `StreamModelFragmentSelections`, behind a `__typename` check.
   */
  private val __stream: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "Stream",
      possibleTypes = listOf("Stream")
    ).selections(
      selections = StreamModelFragmentSelections.__root
    ).build()
  )

  /**
   * `channel` and `stream` are independent nullable branches: a user can have a schedule and no
   * stream, or the reverse.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder("channel", Channel.type).selections(__channel).build(),
    CompiledField.Builder("stream", Stream.type).selections(__stream).build()
  )

  /**
   * The `$user` variable supplies the `id` argument of `user`.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("user", User.type).arguments(
        listOf(CompiledArgument.Builder("id", CompiledVariable("user")).build())).selections(
        __user).build()
  )
}
