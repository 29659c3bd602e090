/*
 * Describes the query that reads the current user's viewed videos. For each edge, it reads the
 * saved playback position and its update time, plus the video itself through
 * VodModelFragmentSelections. The selections nest leaf first: __history and __node go into
 * __edges, then __viewedVideos, __currentUser and __root. Each list is declared before the one
 * that embeds it.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.VodModelFragmentSelections
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.User
import tv.twitch.gql.type.Video
import tv.twitch.gql.type.VideoViewingHistory
import tv.twitch.gql.type.ViewedVideosConnection
import tv.twitch.gql.type.ViewedVideosEdge

public object ResumeWatchingVideosQuerySelections {
  /**
   * position and updatedAt are both nullable, so a history entry may lack either value.
   */
  private val __history: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "position",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = Time.type
    ).build()
  )

  /**
   * The Video fragment is applied only when the returned __typename matches its single possible
   * type.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Video",
      possibleTypes = listOf("Video")
    )
    .selections(VodModelFragmentSelections.__root)
    .build()
  )

  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "history",
      type = VideoViewingHistory.type.notNull()
    )
    .selections(__history)
    .build(),
    CompiledField.Builder(
      name = "node",
      type = Video.type.notNull()
    )
    .selections(__node)
    .build()
  )

  /**
   * edges is list() without notNull(), so both the list and each of its entries may be null,
   * unlike history and node inside an edge.
   */
  private val __viewedVideos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = ViewedVideosEdge.type.list()
    )
    .selections(__edges)
    .build()
  )

  /**
   * The connection's first argument is bound to the variable named limit, so the value the caller
   * passes as limit is what the server receives as first.
   */
  private val __currentUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "viewedVideos",
      type = ViewedVideosConnection.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "first",
        value = CompiledVariable("limit")
      ).build()
    ))
    .selections(__viewedVideos)
    .build()
  )

  /**
   * currentUser takes no arguments, and its User type is nullable.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentUser",
      type = User.type
    )
    .selections(__currentUser)
    .build()
  )
}
