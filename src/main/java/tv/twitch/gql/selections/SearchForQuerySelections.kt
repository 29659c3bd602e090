/*
 * Describes, as a tree of Apollo compiled selections, every field the searchFor query asks for, so
 * the runtime can read and store its results in the normalized cache. Control runs top-down from
 * __root: the searchFor field carries three variable arguments and nests __searchFor, which in
 * turn nests one list per result section (games, videos, channels, channelsWithTag,
 * relatedLiveChannels). Each section list is built from the smaller lists declared above it.
 * Kotlin initializes object properties in declaration order, so every child list must be declared
 * before the parent that references it, or the parent would capture null. Entity fields come from
 * the shared fragment selection objects, so their shape is set there, not here.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledCondition
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.fragment.selections.ChannelModelWithoutStreamModelFragmentSelections
import tv.twitch.gql.fragment.selections.FreeformTagFragmentSelections
import tv.twitch.gql.fragment.selections.GameModelFragmentSelections
import tv.twitch.gql.fragment.selections.StreamModelWithoutChannelModelFragmentSelections
import tv.twitch.gql.fragment.selections.StreamModelWithoutChannelModelWithFreeformTagsFragmentSelections
import tv.twitch.gql.fragment.selections.VodModelFragmentSelections
import tv.twitch.gql.type.Broadcast
import tv.twitch.gql.type.ChannelNotificationSettings
import tv.twitch.gql.type.FollowerEdge
import tv.twitch.gql.type.FreeformTag
import tv.twitch.gql.type.Game
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.PageInfo
import tv.twitch.gql.type.SearchFor
import tv.twitch.gql.type.SearchForResultGames
import tv.twitch.gql.type.SearchForResultRelatedLiveChannels
import tv.twitch.gql.type.SearchForResultUsers
import tv.twitch.gql.type.SearchForResultVideos
import tv.twitch.gql.type.Stream
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.User
import tv.twitch.gql.type.UserSelfConnection
import tv.twitch.gql.type.Video

object SearchForQuerySelections {
  /**
   * Items of the games section. __typename is selected next to the Game fragment so that, when
   * reading, the concrete type name can be matched against the fragment's possibleTypes before its
   * fields are applied to the same object.
   */
  private val __items: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "Game",
          possibleTypes = listOf("Game")
      ).selections(GameModelFragmentSelections.__root).build()
  )

  /**
   * Only hasNextPage is read, and it is declared non-null. __pageInfo1, __pageInfo2 and
   * __pageInfo3 hold the same single field for the other sections, so editing one of these lists
   * leaves the others unchanged.
   */
  private val __pageInfo: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "hasNextPage",
          type = CompiledNotNullType(GraphQLBoolean.type)
      ).build()
  )

  /**
   * Shape shared by the games, videos, channels and channelsWithTag sections: a nullable cursor
   * string, a nullable list whose elements are non-null, a required pageInfo and a required
   * integer score. Between those sections only the element type and its nested selections differ.
   */
  private val __games: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "cursor",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "items",
          type = CompiledListType(CompiledNotNullType(Game.type))
      ).selections(__items).build(),
      CompiledField.Builder(
          name = "pageInfo",
          type = CompiledNotNullType(PageInfo.type)
      ).selections(__pageInfo).build(),
      CompiledField.Builder(
          name = "score",
          type = CompiledNotNullType(GraphQLInt.type)
      ).build()
  )

  /**
   * Video counterpart of __items: the VodModel fragment applies when __typename is Video.
   */
  private val __items1: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "Video",
          possibleTypes = listOf("Video")
      ).selections(VodModelFragmentSelections.__root).build()
  )

  private val __pageInfo1: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "hasNextPage",
          type = CompiledNotNullType(GraphQLBoolean.type)
      ).build()
  )

  /**
   * Videos section, with the same four fields as __games; its items are non-null Video entries
   * shaped by __items1.
   */
  private val __videos: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "cursor",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "items",
          type = CompiledListType(CompiledNotNullType(Video.type))
      ).selections(__items1).build(),
      CompiledField.Builder(
          name = "pageInfo",
          type = CompiledNotNullType(PageInfo.type)
      ).selections(__pageInfo1).build(),
      CompiledField.Builder(
          name = "score",
          type = CompiledNotNullType(GraphQLInt.type)
      ).build()
  )

  /**
   * Stream of a plain channel result, expanded through the stream fragment variant that carries
   * freeform tags. __stream1 has the same content for channelsWithTag, while __stream2 uses a
   * different fragment and selects tags itself.
   */
  private val __stream: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "Stream",
          possibleTypes = listOf("Stream")
      ).selections(StreamModelWithoutChannelModelWithFreeformTagsFragmentSelections.__root).build()
  )

  /**
   * startedAt is a nullable Time, so a channel whose last broadcast has no start time still
   * parses.
   */
  private val __lastBroadcast: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "startedAt",
          type = Time.type
      ).build()
  )

  private val __notificationSettings: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "isEnabled",
          type = CompiledNotNullType(GraphQLBoolean.type)
      ).build()
  )

  /**
   * The follower edge is nullable, and its notificationSettings is nullable too; only the
   * innermost isEnabled flag is required.
   */
  private val __follower: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "notificationSettings",
          type = ChannelNotificationSettings.type
      ).selections(__notificationSettings).build()
  )

  /**
   * Viewer-relative data on a channel. The follower chain may be null at any level, while
   * canFollow is always present.
   */
  private val __self: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "follower",
          type = FollowerEdge.type
      ).selections(__follower).build(),
      CompiledField.Builder(
          name = "canFollow",
          type = CompiledNotNullType(GraphQLBoolean.type)
      ).build()
  )

  /**
   * Items of the plain channels section, the richest channel shape in this object. Besides the
   * User fragment and stream, it also reads lastBroadcast and self, which __items3 and __items4 do
   * not select. Stream is a separate field beside the fragment, so both contribute fields to the
   * same User object.
   */
  private val __items2: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledField.Builder(
          name = "stream",
          type = Stream.type
      ).selections(__stream).build(),
      CompiledFragment.Builder(
          typeCondition = "User",
          possibleTypes = listOf("User")
      ).selections(ChannelModelWithoutStreamModelFragmentSelections.__root).build(),
      CompiledField.Builder(
          name = "lastBroadcast",
          type = Broadcast.type
      ).selections(__lastBroadcast).build(),
      CompiledField.Builder(
          name = "self",
          type = UserSelfConnection.type
      ).selections(__self).build()
  )

  private val __pageInfo2: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "hasNextPage",
          type = CompiledNotNullType(GraphQLBoolean.type)
      ).build()
  )

  /**
   * Channels section, paged like the others, with User items shaped by __items2.
   */
  private val __channels: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "cursor",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "items",
          type = CompiledListType(CompiledNotNullType(User.type))
      ).selections(__items2).build(),
      CompiledField.Builder(
          name = "pageInfo",
          type = CompiledNotNullType(PageInfo.type)
      ).selections(__pageInfo2).build(),
      CompiledField.Builder(
          name = "score",
          type = CompiledNotNullType(GraphQLInt.type)
      ).build()
  )

  private val __stream1: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "Stream",
          possibleTypes = listOf("Stream")
      ).selections(StreamModelWithoutChannelModelWithFreeformTagsFragmentSelections.__root).build()
  )

  /**
   * Channel items for channelsWithTag: the same __typename, stream and User fragment as __items2,
   * but without lastBroadcast or self.
   */
  private val __items3: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledField.Builder(
          name = "stream",
          type = Stream.type
      ).selections(__stream1).build(),
      CompiledFragment.Builder(
          typeCondition = "User",
          possibleTypes = listOf("User")
      ).selections(ChannelModelWithoutStreamModelFragmentSelections.__root).build()
  )

  private val __pageInfo3: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "hasNextPage",
          type = CompiledNotNullType(GraphQLBoolean.type)
      ).build()
  )

  /**
   * Shape of the channelsWithTag section. Its type is SearchForResultUsers, the same type as
   * channels, but its items use the smaller __items3 selection.
   */
  private val __channelsWithTag: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "cursor",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "items",
          type = CompiledListType(CompiledNotNullType(User.type))
      ).selections(__items3).build(),
      CompiledField.Builder(
          name = "pageInfo",
          type = CompiledNotNullType(PageInfo.type)
      ).selections(__pageInfo3).build(),
      CompiledField.Builder(
          name = "score",
          type = CompiledNotNullType(GraphQLInt.type)
      ).build()
  )

  /**
   * Tag elements, expanded through the FreeformTag fragment once __typename matches.
   */
  private val __freeformTags: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "FreeformTag",
          possibleTypes = listOf("FreeformTag")
      ).selections(FreeformTagFragmentSelections.__root).build()
  )

  private val __stream2: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "Stream",
          possibleTypes = listOf("Stream")
      ).selections(StreamModelWithoutChannelModelFragmentSelections.__root).build(),
      CompiledField.Builder(
          name = "freeformTags",
          type = CompiledListType(CompiledNotNullType(FreeformTag.type))
      ).selections(__freeformTags).condition(listOf(
          CompiledCondition("includesFreeformTags", false)
      )).build()
  )

  /**
   * Items of relatedLiveChannels. Their stream uses __stream2, so whether tags are read depends on
   * includesFreeformTags.
   */
  private val __items4: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledField.Builder(
          name = "stream",
          type = Stream.type
      ).selections(__stream2).build(),
      CompiledFragment.Builder(
          typeCondition = "User",
          possibleTypes = listOf("User")
      ).selections(ChannelModelWithoutStreamModelFragmentSelections.__root).build()
  )

  /**
   * This section has no cursor or pageInfo, and its score is nullable, unlike the required score
   * in the other four sections.
   */
  private val __relatedLiveChannels: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "items",
          type = CompiledListType(CompiledNotNullType(User.type))
      ).selections(__items4).build(),
      CompiledField.Builder(
          name = "score",
          type = GraphQLInt.type
      ).build()
  )

  /**
   * The five result sections, each nullable. channelsWithTag carries a non-inverted condition on
   * includesFreeformTagsInSearch, so it is selected only when that variable is true. The other
   * four sections are always selected.
   */
  private val __searchFor: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "games",
          type = SearchForResultGames.type
      ).selections(__games).build(),
      CompiledField.Builder(
          name = "videos",
          type = SearchForResultVideos.type
      ).selections(__videos).build(),
      CompiledField.Builder(
          name = "channels",
          type = SearchForResultUsers.type
      ).selections(__channels).build(),
      CompiledField.Builder(
          name = "channelsWithTag",
          type = SearchForResultUsers.type
      ).selections(__channelsWithTag).condition(listOf(
          CompiledCondition("includesFreeformTagsInSearch", false)
      )).build(),
      CompiledField.Builder(
          name = "relatedLiveChannels",
          type = SearchForResultRelatedLiveChannels.type
      ).selections(__relatedLiveChannels).build()
  )

  /**
   * The only public list. The three arguments are variables, resolved from the operation's
   * variables when cache keys are computed. For example, two searches that differ only in
   * userQuery are stored under separate searchFor entries.
   */
  public val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "searchFor",
          type = SearchFor.type
      ).arguments(listOf(
          CompiledArgument.Builder("platform", CompiledVariable("platform")).build(),
          CompiledArgument.Builder("target", CompiledVariable("target")).build(),
          CompiledArgument.Builder("userQuery", CompiledVariable("userQuery")).build()
      )).selections(__searchFor).build()
  )
}
