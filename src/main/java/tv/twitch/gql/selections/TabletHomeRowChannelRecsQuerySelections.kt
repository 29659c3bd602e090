/*
 * Describes the response shape of a query with two root fields: recommended streams and the
 * current user's viewed videos. Recommended edges hold a nullable Stream spread with the shared
 * stream model fragment, plus a required tracking ID. Viewed-video edges hold a required Video
 * spread with the shared VOD model fragment. Names ending in 1 belong to the viewed-videos path
 * and keep its node and edges lists apart from the same-named lists of the recommendations path.
 * Leaf lists are declared above the lists that use them because object properties initialize in
 * declaration order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.fragment.selections.StreamModelFragmentSelections
import tv.twitch.gql.fragment.selections.VodModelFragmentSelections
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.RecommendedStreamsConnection
import tv.twitch.gql.type.RecommendedStreamsEdge
import tv.twitch.gql.type.Stream
import tv.twitch.gql.type.User
import tv.twitch.gql.type.Video
import tv.twitch.gql.type.ViewedVideosConnection
import tv.twitch.gql.type.ViewedVideosEdge

public object TabletHomeRowChannelRecsQuerySelections {
  /**
   * __typename sits beside the Stream fragment so the runtime can match the node's type before it
   * reads the shared stream fields.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Stream",
      possibleTypes = listOf("Stream")
    ).selections(StreamModelFragmentSelections.__root).build(),
  )

  /**
   * trackingID is non-null even though node is nullable, so an edge may carry an ID with no
   * stream.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = Stream.type
    ).selections(__node).build(),
    CompiledField.Builder(
      name = "trackingID",
      type = GraphQLID.type.notNull()
    ).build(),
  )

  /**
   * edges is [RecommendedStreamsEdge!]: the list may be null but no edge in it may be.
   */
  private val __recommendedStreams: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = RecommendedStreamsEdge.type.notNull().list()
    ).selections(__edges).build(),
  )

  private val __node1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Video",
      possibleTypes = listOf("Video")
    ).selections(VodModelFragmentSelections.__root).build(),
  )

  /**
   * Unlike the recommendations path, the node here is non-null.
   */
  private val __edges1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = Video.type.notNull()
    ).selections(__node1).build(),
  )

  /**
   * edges here is [ViewedVideosEdge] with no notNull, so individual edges may be null, unlike
   * recommendation edges.
   */
  private val __viewedVideos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = ViewedVideosEdge.type.list()
    ).selections(__edges1).build(),
  )

  private val __currentUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "viewedVideos",
      type = ViewedVideosConnection.type
    ).selections(__viewedVideos).build(),
  )

  /**
   * recommendedStreams takes four arguments from variables, and two of them read variables with
   * different names: context reads recContext and location reads recLocation. currentUser takes no
   * arguments and is nullable, so a null currentUser yields no viewed videos while the
   * recommendations are still read.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "recommendedStreams",
      type = RecommendedStreamsConnection.type
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          name = "context",
          value = CompiledVariable("recContext")
        ).build(),
        CompiledArgument.Builder(
          name = "first",
          value = CompiledVariable("first")
        ).build(),
        CompiledArgument.Builder(
          name = "location",
          value = CompiledVariable("recLocation")
        ).build(),
        CompiledArgument.Builder(
          name = "recRequestID",
          value = CompiledVariable("recRequestID")
        ).build(),
      )
    ).selections(__recommendedStreams).build(),
    CompiledField.Builder(
      name = "currentUser",
      type = User.type
    ).selections(__currentUser).build(),
  )
}
