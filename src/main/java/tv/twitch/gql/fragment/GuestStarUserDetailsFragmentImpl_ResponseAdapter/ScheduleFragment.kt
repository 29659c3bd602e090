/*
 * Holds a schedule fragment's data: an id, an optional interruption window and an optional paged
 * list whose edges each wrap a node carrying __typename and schedule segment fragment data.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class ScheduleFragment(
  val id: String,
  val interruption: Interruption?,
  val segmentList: SegmentList?
) : Executable.Data {
  data class Interruption(
    val startAt: String,
    val endAt: String
  )

  data class SegmentList(
    val edges: List<Edge>?
  )

  data class Edge(
    val node: Node
  )

  data class Node(
    val __typename: String,
    val scheduleSegmentFragment: ScheduleSegmentFragment
  )
}
