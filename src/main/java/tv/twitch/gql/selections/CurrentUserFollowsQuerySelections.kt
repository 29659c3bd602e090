/*
 * Encodes the field tree of a query over the current user that reads one page of followed channels
 * and up to 100 followed videos. The follows page is driven by the cursor and followsCount
 * variables. Each follow edge carries its own cursor, a user node and notification settings, and
 * pageInfo.hasNextPage tells whether to ask again with a later cursor. Child lists are declared
 * before the parents that embed them, because object properties initialize in declaration order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.Broadcast
import tv.twitch.gql.type.ChannelNotificationSettings
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.FollowConnection
import tv.twitch.gql.type.FollowEdge
import tv.twitch.gql.type.FollowerConnection
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.PageInfo
import tv.twitch.gql.type.Stream
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.User
import tv.twitch.gql.type.Video
import tv.twitch.gql.type.VideoConnection
import tv.twitch.gql.type.VideoEdge
import tv.twitch.gql.type.VideoSelfEdge
import tv.twitch.gql.type.VideoViewingHistory

object CurrentUserFollowsQuerySelections {
  /**
   * Only hasNextPage is read, so this query can detect further pages forward but not backward.
   */
  private val pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasNextPage",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * totalCount is nullable, so a follower count can be missing even when the followers connection
   * itself is present.
   */
  private val followers: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "totalCount",
      type = GraphQLInt.type
    ).build()
  )

  private val stream: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * The broadcast and its startedAt are both nullable, so a channel may report no last start time.
   */
  private val lastBroadcast: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "startedAt",
      type = Time.type
    ).build()
  )

  /**
   * These are the fields of each followed channel. The profile image URL is requested at a fixed
   * width of 300, not through a variable, and stream selects only its id.
   */
  private val node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "login",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "followers",
      type = FollowerConnection.type
    )
    .selections(followers)
    .build(),
    CompiledField.Builder(
      name = "profileImageURL",
      type = GraphQLString.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "width",
        value = 300
      ).build()
    ))
    .build(),
    CompiledField.Builder(
      name = "stream",
      type = Stream.type
    )
    .selections(stream)
    .build(),
    CompiledField.Builder(
      name = "lastBroadcast",
      type = Broadcast.type
    )
    .selections(lastBroadcast)
    .build()
  )

  private val notificationSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Each follow edge has a non-null cursor, which is the value to pass back as the cursor variable
   * to continue after that edge.
   */
  private val edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cursor",
      type = Cursor.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = User.type
    )
    .selections(node)
    .build(),
    CompiledField.Builder(
      name = "notificationSettings",
      type = ChannelNotificationSettings.type
    )
    .selections(notificationSettings)
    .build()
  )

  /**
   * edges is a nullable list of nullable entries, so both the list and any single edge can be
   * missing.
   */
  private val follows: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type
    )
    .selections(pageInfo)
    .build(),
    CompiledField.Builder(
      name = "edges",
      type = FollowEdge.type.list()
    )
    .selections(edges)
    .build()
  )

  /**
   * This list is reused inside videoNode for a video's owner. It is separate from node, which
   * describes followed channels.
   */
  private val owner: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * These are the current user's saved playback position and its update time for one video. Both
   * are nullable.
   */
  private val viewingHistory: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "position",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = Time.type
    ).build()
  )

  private val self: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "viewingHistory",
      type = VideoViewingHistory.type
    )
    .selections(viewingHistory)
    .build()
  )

  /**
   * The property is called videoNode only to avoid clashing with node. The GraphQL field it sits
   * under is still named node.
   */
  private val videoNode: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "publishedAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "owner",
      type = User.type
    )
    .selections(owner)
    .build(),
    CompiledField.Builder(
      name = "self",
      type = VideoSelfEdge.type
    )
    .selections(self)
    .build()
  )

  private val videoEdges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = Video.type
    )
    .selections(videoNode)
    .build()
  )

  private val followedVideos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = VideoEdge.type.list()
    )
    .selections(videoEdges)
    .build()
  )

  /**
   * follows takes after from the cursor variable and first from followsCount. followedVideos uses
   * a literal first of 100 and no after argument, so this query only ever reads its first page.
   */
  private val currentUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "follows",
      type = FollowConnection.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "after",
        value = CompiledVariable("cursor")
      ).build(),
      CompiledArgument.Builder(
        name = "first",
        value = CompiledVariable("followsCount")
      ).build()
    ))
    .selections(follows)
    .build(),
    CompiledField.Builder(
      name = "followedVideos",
      type = VideoConnection.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "first",
        value = 100
      ).build()
    ))
    .selections(followedVideos)
    .build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentUser",
      type = User.type
    )
    .selections(currentUser)
    .build()
  )
}
