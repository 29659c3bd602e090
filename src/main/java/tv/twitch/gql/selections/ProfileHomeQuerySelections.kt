/*
 * Describes, as a static tree of Apollo compiled selections, every field the profile home query
 * asks for about one user, from the root user field down to leaf scalars. Each private list is the
 * selection set of one field, and a field attaches its child list through selections(), so the
 * tree is built by referencing lists declared earlier in the object. Named fragment trees for
 * videos, games, users, streams and clips are spliced in by reference from their own selection
 * objects. Arguments are either literals fixed here or CompiledVariable bindings filled from the
 * operation's variables at execution time. Only __root is public, and every other list is reached
 * through it.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.fragment.selections.ClipModelFragmentSelections
import tv.twitch.gql.fragment.selections.GameModelFragmentSelections
import tv.twitch.gql.fragment.selections.StreamModelWithFreeformTagsFragmentSelections
import tv.twitch.gql.fragment.selections.UserModelFragmentSelections
import tv.twitch.gql.fragment.selections.VodModelFragmentSelections
import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.ChannelHome
import tv.twitch.gql.type.ChannelHomeCategoryShelf
import tv.twitch.gql.type.ChannelHomeCategoryShelfEdge
import tv.twitch.gql.type.ChannelHomeShelves
import tv.twitch.gql.type.ChannelHomeStreamerShelf
import tv.twitch.gql.type.ChannelHomeStreamerShelfEdge
import tv.twitch.gql.type.Clip
import tv.twitch.gql.type.ClipConnection
import tv.twitch.gql.type.ClipEdge
import tv.twitch.gql.type.EndorsedChannelConnection
import tv.twitch.gql.type.EndorsedChannelEdge
import tv.twitch.gql.type.FollowerEdge
import tv.twitch.gql.type.Game
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Stream
import tv.twitch.gql.type.StreamerShelfType
import tv.twitch.gql.type.SubscriptionBenefit
import tv.twitch.gql.type.Team
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.Trailer
import tv.twitch.gql.type.User
import tv.twitch.gql.type.UserSelfConnection
import tv.twitch.gql.type.Video
import tv.twitch.gql.type.VideoConnection
import tv.twitch.gql.type.VideoEdge
import tv.twitch.gql.type.VideoSelfEdge
import tv.twitch.gql.type.VideoShelf
import tv.twitch.gql.type.VideoShelfConnection
import tv.twitch.gql.type.VideoShelfEdge
import tv.twitch.gql.type.VideoShelfItem
import tv.twitch.gql.type.VideoShelfType
import tv.twitch.gql.type.VideoViewingHistory

/**
 * Property initializers of this object run top to bottom, so each list must sit below every list
 * it passes to selections(); a list referenced before its own initializer has run would still be
 * null when the parent list is built.
 */
public object ProfileHomeQuerySelections {
  private val __follower: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "followedAt",
      type = Time.type
    )
    .build()
  )

  private val __subscriptionBenefit: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(GraphQLID.type)
    )
    .build()
  )

  /**
   * Fields under user.self: the follower edge with its followedAt time, and the subscription
   * benefit with its non-null id. Both parent fields are nullable, so either may come back null
   * while the other is present.
   */
  private val __self: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "follower",
      type = FollowerEdge.type
    )
    .selections(__follower)
    .build(),
    CompiledField.Builder(
      name = "subscriptionBenefit",
      type = SubscriptionBenefit.type
    )
    .selections(__subscriptionBenefit)
    .build()
  )

  private val __viewingHistory: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updatedAt",
      type = Time.type
    )
    .build()
  )

  /**
   * Per-video self data nested under the trailer video: only the viewing history's updatedAt time
   * is requested.
   */
  private val __self1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "viewingHistory",
      type = VideoViewingHistory.type
    )
    .selections(__viewingHistory)
    .build()
  )

  /**
   * __typename is requested beside the Video-conditioned fragment so the returned object's
   * concrete type can be matched against possibleTypes before the VodModelFragment fields apply;
   * self is selected outside the fragment, so it is requested whatever the concrete type turns out
   * to be.
   */
  private val __video: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Video",
      possibleTypes = listOf(
        "Video"
      )
    )
    .selections(VodModelFragmentSelections.__root)
    .build(),
    CompiledField.Builder(
      name = "self",
      type = VideoSelfEdge.type
    )
    .selections(__self1)
    .build()
  )

  private val __trailer: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "video",
      type = Video.type
    )
    .selections(__video)
    .build()
  )

  /**
   * Game node under a category shelf edge, using the same __typename plus typed fragment pattern
   * to pull in the GameModelFragment fields.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Game",
      possibleTypes = listOf(
        "Game"
      )
    )
    .selections(GameModelFragmentSelections.__root)
    .build()
  )

  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = Game.type
    )
    .selections(__node)
    .build()
  )

  /**
   * edges is wrapped as NotNull(List(NotNull(edge))): neither the list nor any element may be
   * null, though each edge's node is a nullable Game.
   */
  private val __categoryShelf: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = CompiledNotNullType(CompiledListType(CompiledNotNullType(ChannelHomeCategoryShelfEdge.type)))
    )
    .selections(__edges)
    .build()
  )

  private val __stream: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "viewersCount",
      type = GraphQLInt.type
    )
    .build()
  )

  /**
   * User node on a streamer shelf edge: the UserModelFragment fields plus that user's stream, of
   * which only the nullable viewersCount is read.
   */
  private val __node1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf(
        "User"
      )
    )
    .selections(UserModelFragmentSelections.__root)
    .build(),
    CompiledField.Builder(
      name = "stream",
      type = Stream.type
    )
    .selections(__stream)
    .build()
  )

  private val __edges1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = User.type
    )
    .selections(__node1)
    .build()
  )

  /**
   * type is a non-null StreamerShelfType value; edges has the same non-null list of non-null edges
   * shape as the category shelf.
   */
  private val __streamerShelf: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "type",
      type = CompiledNotNullType(StreamerShelfType.type)
    )
    .build(),
    CompiledField.Builder(
      name = "edges",
      type = CompiledNotNullType(CompiledListType(CompiledNotNullType(ChannelHomeStreamerShelfEdge.type)))
    )
    .selections(__edges1)
    .build()
  )

  /**
   * streamerShelf takes recommendationsContext from the operation variable of the same name;
   * endorsedChannels under __user binds that variable too, so one value supplied by the caller
   * feeds both fields.
   */
  private val __shelves: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "categoryShelf",
      type = ChannelHomeCategoryShelf.type
    )
    .selections(__categoryShelf)
    .build(),
    CompiledField.Builder(
      name = "streamerShelf",
      type = ChannelHomeStreamerShelf.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "recommendationsContext",
        value = CompiledVariable("recommendationsContext")
      )
      .build()
    ))
    .selections(__streamerShelf)
    .build()
  )

  private val __home: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "shelves",
      type = ChannelHomeShelves.type
    )
    .selections(__shelves)
    .build()
  )

  /**
   * The channel's trailer and home shelves: the trailer path ends in Video fields, the home path
   * in Game and User fields.
   */
  private val __channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "trailer",
      type = Trailer.type
    )
    .selections(__trailer)
    .build(),
    CompiledField.Builder(
      name = "home",
      type = ChannelHome.type
    )
    .selections(__home)
    .build()
  )

  /**
   * Live stream of an endorsed channel's owner, selected through the
   * StreamModelWithFreeformTagsFragment; __stream2 holds the same selections as a separate list,
   * so editing one leaves the other unchanged.
   */
  private val __stream1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Stream",
      possibleTypes = listOf(
        "Stream"
      )
    )
    .selections(StreamModelWithFreeformTagsFragmentSelections.__root)
    .build()
  )

  private val __owner: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "stream",
      type = Stream.type
    )
    .selections(__stream1)
    .build()
  )

  private val __node2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "owner",
      type = User.type
    )
    .selections(__owner)
    .build()
  )

  /**
   * Unlike most nodes here, an endorsed channel edge's node is a non-null Channel, while the edges
   * list above it is nullable with non-null elements.
   */
  private val __edges2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = CompiledNotNullType(Channel.type)
    )
    .selections(__node2)
    .build()
  )

  private val __endorsedChannels: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = CompiledListType(CompiledNotNullType(EndorsedChannelEdge.type))
    )
    .selections(__edges2)
    .build()
  )

  private val __node3: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Video",
      possibleTypes = listOf(
        "Video"
      )
    )
    .selections(VodModelFragmentSelections.__root)
    .build()
  )

  /**
   * Video edges for the recentHighlight alias; with no NotNull wrapper on the edges type, both the
   * list and its elements may be null.
   */
  private val __edges3: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = Video.type
    )
    .selections(__node3)
    .build()
  )

  private val __videos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = CompiledListType(VideoEdge.type)
    )
    .selections(__edges3)
    .build()
  )

  /**
   * Same selections as __node3, but held in its own list and used only for the pastBroadcasts
   * alias.
   */
  private val __node4: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Video",
      possibleTypes = listOf(
        "Video"
      )
    )
    .selections(VodModelFragmentSelections.__root)
    .build()
  )

  private val __edges4: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = Video.type
    )
    .selections(__node4)
    .build()
  )

  private val __videos1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = CompiledListType(VideoEdge.type)
    )
    .selections(__edges4)
    .build()
  )

  /**
   * Clip node for the clips connection, filled from the ClipModelFragment when __typename matches
   * Clip.
   */
  private val __node5: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Clip",
      possibleTypes = listOf(
        "Clip"
      )
    )
    .selections(ClipModelFragmentSelections.__root)
    .build()
  )

  private val __edges5: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = Clip.type
    )
    .selections(__node5)
    .build()
  )

  private val __clips: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = CompiledListType(ClipEdge.type)
    )
    .selections(__edges5)
    .build()
  )

  private val __onClip: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Clip",
      possibleTypes = listOf(
        "Clip"
      )
    )
    .selections(ClipModelFragmentSelections.__root)
    .build()
  )

  private val __onVideo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Video",
      possibleTypes = listOf(
        "Video"
      )
    )
    .selections(VodModelFragmentSelections.__root)
    .build()
  )

  /**
   * A shelf item can be a Clip or a Video: a Clip item gets ClipModelFragment fields through
   * __onClip, a Video item gets VodModelFragment fields through __onVideo, and an item of any
   * other type gets only __typename. Each branch repeats __typename inside its own list before the
   * named fragment.
   */
  private val __items: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Clip",
      possibleTypes = listOf(
        "Clip"
      )
    )
    .selections(__onClip)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Video",
      possibleTypes = listOf(
        "Video"
      )
    )
    .selections(__onVideo)
    .build()
  )

  /**
   * A shelf has a non-null title and VideoShelfType, plus an items list that may be null but whose
   * elements may not.
   */
  private val __node6: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = CompiledNotNullType(GraphQLString.type)
    )
    .build(),
    CompiledField.Builder(
      name = "type",
      type = CompiledNotNullType(VideoShelfType.type)
    )
    .build(),
    CompiledField.Builder(
      name = "items",
      type = CompiledListType(CompiledNotNullType(VideoShelfItem.type))
    )
    .selections(__items)
    .build()
  )

  private val __edges6: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = VideoShelf.type
    )
    .selections(__node6)
    .build()
  )

  private val __videoShelves: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = CompiledListType(CompiledNotNullType(VideoShelfEdge.type))
    )
    .selections(__edges6)
    .build()
  )

  /**
   * Only the team's non-null displayName is read; primaryTeam itself is nullable.
   */
  private val __primaryTeam: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "displayName",
      type = CompiledNotNullType(GraphQLString.type)
    )
    .build()
  )

  private val __stream2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Stream",
      possibleTypes = listOf(
        "Stream"
      )
    )
    .selections(StreamModelWithFreeformTagsFragmentSelections.__root)
    .build()
  )

  /**
   * videos is selected twice, so each copy carries an alias, recentHighlight or pastBroadcasts,
   * that becomes its response key; without aliases the two selections with different arguments
   * would collide on the key videos. recentHighlight asks for first 1 of type HIGHLIGHT and
   * pastBroadcasts for first 3 of type ARCHIVE. clips passes criteria sort VIEWS_DESC over period
   * ALL_TIME with first 1, videoShelves is limited to first 1, and primaryColorHex is a nullable
   * leaf string.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "displayName",
      type = CompiledNotNullType(GraphQLString.type)
    )
    .build(),
    CompiledField.Builder(
      name = "login",
      type = CompiledNotNullType(GraphQLString.type)
    )
    .build(),
    CompiledField.Builder(
      name = "self",
      type = UserSelfConnection.type
    )
    .selections(__self)
    .build(),
    CompiledField.Builder(
      name = "channel",
      type = Channel.type
    )
    .selections(__channel)
    .build(),
    CompiledField.Builder(
      name = "endorsedChannels",
      type = EndorsedChannelConnection.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "recommendationsContext",
        value = CompiledVariable("recommendationsContext")
      )
      .build()
    ))
    .selections(__endorsedChannels)
    .build(),
    CompiledField.Builder(
      name = "videos",
      type = VideoConnection.type
    )
    .alias("recentHighlight")
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "first",
        value = 1
      )
      .build(),
      CompiledArgument.Builder(
        name = "type",
        value = "HIGHLIGHT"
      )
      .build()
    ))
    .selections(__videos)
    .build(),
    CompiledField.Builder(
      name = "videos",
      type = VideoConnection.type
    )
    .alias("pastBroadcasts")
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "first",
        value = 3
      )
      .build(),
      CompiledArgument.Builder(
        name = "type",
        value = "ARCHIVE"
      )
      .build()
    ))
    .selections(__videos1)
    .build(),
    CompiledField.Builder(
      name = "clips",
      type = ClipConnection.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "criteria",
        value = mapOf<String, Any>("sort" to "VIEWS_DESC", "period" to "ALL_TIME")
      )
      .build(),
      CompiledArgument.Builder(
        name = "first",
        value = 1
      )
      .build()
    ))
    .selections(__clips)
    .build(),
    CompiledField.Builder(
      name = "videoShelves",
      type = VideoShelfConnection.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "first",
        value = 1
      )
      .build()
    ))
    .selections(__videoShelves)
    .build(),
    CompiledField.Builder(
      name = "primaryTeam",
      type = Team.type
    )
    .selections(__primaryTeam)
    .build(),
    CompiledField.Builder(
      name = "stream",
      type = Stream.type
    )
    .selections(__stream2)
    .build(),
    CompiledField.Builder(
      name = "primaryColorHex",
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * Entry point of the tree: the user field's id argument is bound to the operation variable named
   * user, not id, so the variables must carry that key. A null user leaves every nested selection
   * absent.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("user")
      )
      .build()
    ))
    .selections(__user)
    .build()
  )
}
