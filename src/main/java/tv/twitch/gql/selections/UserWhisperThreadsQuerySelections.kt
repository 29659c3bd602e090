/*
 * Describes the field tree for one page of the signed-in user's whisper threads. The path runs
 * from `currentUser` to `whisperThreads`, which takes the `$cursor` and `$limit` arguments. That
 * connection yields edges of thread nodes, page flags in both directions, a required total count
 * and an optional unread count. Each list refers only to lists declared above it.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.fragment.selections.WhisperThreadFragmentSelections
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.PageInfo
import tv.twitch.gql.type.User
import tv.twitch.gql.type.WhisperThread
import tv.twitch.gql.type.WhisperThreadConnection
import tv.twitch.gql.type.WhisperThreadEdge

object UserWhisperThreadsQuerySelections {
  /**
   * Each thread's fields come from `WhisperThreadFragmentSelections`, applied after the
   * `__typename` check.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "WhisperThread",
      possibleTypes = listOf("WhisperThread")
    ).selections(
      selections = WhisperThreadFragmentSelections.__root
    ).build()
  )

  /**
   * Both `cursor` and `node` are non-null on every edge.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder("cursor", Cursor.type.notNull()).build(),
    CompiledField.Builder("node", WhisperThread.type.notNull()).selections(__node).build()
  )

  /**
   * Both page flags are required, so a caller can page forward or backward.
   */
  private val __pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder("hasNextPage", GraphQLBoolean.type.notNull()).build(),
    CompiledField.Builder("hasPreviousPage", GraphQLBoolean.type.notNull()).build()
  )

  /**
   * `edges` uses `notNull().list().notNull()`, so both the list and each edge are non-null.
   * `totalUnreadCount` is nullable while `totalCount` is not, so treat a null unread count as
   * unknown rather than reading it as zero.
   */
  private val __whisperThreads: List<CompiledSelection> = listOf(
    CompiledField.Builder("edges",
        WhisperThreadEdge.type.notNull().list().notNull()).selections(__edges).build(),
    CompiledField.Builder("pageInfo", PageInfo.type.notNull()).selections(__pageInfo).build(),
    CompiledField.Builder("totalCount", GraphQLInt.type.notNull()).build(),
    CompiledField.Builder("totalUnreadCount", GraphQLInt.type).build()
  )

  /**
   * Here `$limit` feeds the `first` argument and `$cursor` feeds `after`.
   */
  private val __currentUser: List<CompiledSelection> = listOf(
    CompiledField.Builder("whisperThreads", WhisperThreadConnection.type).arguments(listOf(
      CompiledArgument.Builder("after", CompiledVariable("cursor")).build(),
      CompiledArgument.Builder("first", CompiledVariable("limit")).build()
    )).selections(__whisperThreads).build()
  )

  /**
   * Entry point, under a nullable `currentUser`.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("currentUser", User.type).selections(__currentUser).build()
  )
}
