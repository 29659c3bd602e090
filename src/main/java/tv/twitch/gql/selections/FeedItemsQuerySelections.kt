/*
 * Describes, as Apollo compiled selections, the field tree that the feed items query reads: one
 * feed page with its session, paging flags, edges and watch behaviour. Each private list holds the
 * fields picked at one object in the response, and a parent field attaches a child list through
 * selections(), so the tree is built bottom-up and is reachable only through __root. Wherever a
 * value can be more than one type, __typename is requested next to fragments keyed by type
 * condition, so the concrete type in the response decides which fragment's fields apply.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.ChannelModelWithoutStreamModelFragmentSelections
import tv.twitch.gql.fragment.selections.ChannelProfileMetadataFragmentSelections
import tv.twitch.gql.fragment.selections.ClipModelFragmentSelections
import tv.twitch.gql.fragment.selections.ContentClassificationLabelFragmentSelections
import tv.twitch.gql.fragment.selections.StreamModelWithFreeformTagsFragmentSelections
import tv.twitch.gql.fragment.selections.UserFollowingInfoFragmentSelections
import tv.twitch.gql.type.Breakpoint
import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.Clip
import tv.twitch.gql.type.ContentClassificationLabel
import tv.twitch.gql.type.ContentPolicyProperties
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.FeedAdType
import tv.twitch.gql.type.FeedContent
import tv.twitch.gql.type.FeedItemConnection
import tv.twitch.gql.type.FeedItemEdge
import tv.twitch.gql.type.FeedSession
import tv.twitch.gql.type.Game
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.PageInfo
import tv.twitch.gql.type.Stream
import tv.twitch.gql.type.User
import tv.twitch.gql.type.WatchBehavior
import tv.twitch.gql.type.WatchFireBehavior

/**
 * Property initializers in this object run top to bottom, so every list sits above each list that
 * nests it; __root at the bottom is the only entry point and pulls in the rest by reference.
 */
public object FeedItemsQuerySelections {
  /**
   * Only the session id is read, and its type is non-null, so every page must carry it.
   */
  private val __session: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * hasNextPage is the only paging flag read here; cursors come per edge or from fallbackCursor in
   * __feedItems.
   */
  private val __pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasNextPage",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  private val __game: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * __typename rides along with the fragment so the ContentClassificationLabel type condition can
   * be checked on each list element; the label fields themselves come from the shared fragment's
   * __root.
   */
  private val __contentClassificationLabels: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ContentClassificationLabel",
      possibleTypes = listOf("ContentClassificationLabel")
    ).selections(ContentClassificationLabelFragmentSelections.__root).build()
  )

  /**
   * Channel profile metadata reached as broadcaster.channel under a clip; the field is nullable,
   * so a user without a channel yields null here.
   */
  private val __channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Channel",
      possibleTypes = listOf("Channel")
    ).selections(ChannelProfileMetadataFragmentSelections.__root).build()
  )

  /**
   * Two fragments share the User type condition, so for a User both field sets are merged with
   * primaryColorHex and channel; the stream-side broadcaster below leaves out the channel-model
   * fragment.
   */
  private val __broadcaster: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "primaryColorHex",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(UserFollowingInfoFragmentSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(ChannelModelWithoutStreamModelFragmentSelections.__root).build(),
    CompiledField.Builder(
      name = "channel",
      type = Channel.type
    ).selections(__channel).build()
  )

  /**
   * Game, labels and broadcaster are selected directly while the other clip fields come from the
   * Clip fragment; contentClassificationLabels is a nullable list of non-null elements, so null
   * and [] are both valid but [null] is not.
   */
  private val __content: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "game",
      type = Game.type
    ).selections(__game).build(),
    CompiledFragment.Builder(
      typeCondition = "Clip",
      possibleTypes = listOf("Clip")
    ).selections(ClipModelFragmentSelections.__root).build(),
    CompiledField.Builder(
      name = "contentClassificationLabels",
      type = ContentClassificationLabel.type.notNull().list()
    ).selections(__contentClassificationLabels).build(),
    CompiledField.Builder(
      name = "broadcaster",
      type = User.type
    ).selections(__broadcaster).build()
  )

  /**
   * Applies only when a feed node's __typename is FeedClip; content is non-null there.
   */
  private val __onFeedClip: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "content",
      type = Clip.type.notNull()
    ).selections(__content).build()
  )

  /**
   * Same shape as __channel but a separate list, because it hangs under the stream broadcaster
   * path.
   */
  private val __broadcasterChannel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Channel",
      possibleTypes = listOf("Channel")
    ).selections(ChannelProfileMetadataFragmentSelections.__root).build()
  )

  private val __streamBroadcaster: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "primaryColorHex",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(UserFollowingInfoFragmentSelections.__root).build(),
    CompiledField.Builder(
      name = "channel",
      type = Channel.type
    ).selections(__broadcasterChannel).build()
  )

  /**
   * hasBrandedContent is nullable and the enclosing contentPolicyProperties may itself be null, so
   * readers face two levels of absence.
   */
  private val __contentPolicyProperties: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasBrandedContent",
      type = GraphQLBoolean.type
    ).build()
  )

  private val __streamContentClassificationLabels: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ContentClassificationLabel",
      possibleTypes = listOf("ContentClassificationLabel")
    ).selections(ContentClassificationLabelFragmentSelections.__root).build()
  )

  /**
   * Fields of the Stream fragment are merged with broadcaster, policy, labels and the nullable
   * height and width selected directly.
   */
  private val __streamContent: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Stream",
      possibleTypes = listOf("Stream")
    ).selections(StreamModelWithFreeformTagsFragmentSelections.__root).build(),
    CompiledField.Builder(
      name = "broadcaster",
      type = User.type
    ).selections(__streamBroadcaster).build(),
    CompiledField.Builder(
      name = "contentPolicyProperties",
      type = ContentPolicyProperties.type
    ).selections(__contentPolicyProperties).build(),
    CompiledField.Builder(
      name = "contentClassificationLabels",
      type = ContentClassificationLabel.type.notNull().list()
    ).selections(__streamContentClassificationLabels).build(),
    CompiledField.Builder(
      name = "height",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "width",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Applies only when the node's __typename is FeedStream.
   */
  private val __onFeedStream: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "content",
      type = Stream.type.notNull()
    ).selections(__streamContent).build()
  )

  /**
   * Ads carry no nested content, only their id, ad session id and FeedAdType, all non-null.
   */
  private val __onFeedAd: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "adSessionID",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = FeedAdType.type.notNull()
    ).build()
  )

  /**
   * A feed node can be one of several types, and __typename picks the fragment: a FeedClip reads
   * the __onFeedClip fields, a FeedStream reads __onFeedStream, a FeedAd reads __onFeedAd, and any
   * other type yields only __typename.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "FeedClip",
      possibleTypes = listOf("FeedClip")
    ).selections(__onFeedClip).build(),
    CompiledFragment.Builder(
      typeCondition = "FeedStream",
      possibleTypes = listOf("FeedStream")
    ).selections(__onFeedStream).build(),
    CompiledFragment.Builder(
      typeCondition = "FeedAd",
      possibleTypes = listOf("FeedAd")
    ).selections(__onFeedAd).build()
  )

  /**
   * Each edge exposes its own id and cursor beside a non-null node, with the edge's __typename
   * requested last.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "cursor",
      type = Cursor.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = FeedContent.type.notNull()
    ).selections(__node).build(),
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __watchInteractionIntervals: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "intervalSeconds",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "durationSeconds",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * Unlike the edge list, watchInteractionIntervals is non-null both as a list and per element, so
   * neither an absent list nor a null entry is accepted.
   */
  private val __onBreakpoints: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "watchInteractionIntervals",
      type = Breakpoint.type.notNull().list().notNull()
    ).selections(__watchInteractionIntervals).build()
  )

  /**
   * Only the Breakpoints type condition adds fields, so any other watch-fire type returns just
   * __typename.
   */
  private val __watchFireBehavior: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Breakpoints",
      possibleTypes = listOf("Breakpoints")
    ).selections(__onBreakpoints).build()
  )

  /**
   * maxStreamWatchSeconds is a nullable integer, while watchFireBehavior is required and resolves
   * through __watchFireBehavior.
   */
  private val __watchBehavior: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "maxStreamWatchSeconds",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "watchFireBehavior",
      type = WatchFireBehavior.type.notNull()
    ).selections(__watchFireBehavior).build(),
    CompiledField.Builder(
      name = "maxStreamWatchSeconds",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * One feed page: scalars for session identity, recommendedLimit, fallbackCursor and the
   * isEndOfContent and shouldNotDedupe flags, plus nested pageInfo, edges and watchBehavior; edges
   * is a nullable list of non-null edges while the other nested objects are non-null.
   */
  private val __feedItems: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "session",
      type = FeedSession.type.notNull()
    ).selections(__session).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "recommendedLimit",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "fallbackCursor",
      type = Cursor.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isEndOfContent",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "shouldNotDedupe",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    ).selections(__pageInfo).build(),
    CompiledField.Builder(
      name = "edges",
      type = FeedItemEdge.type.notNull().list()
    ).selections(__edges).build(),
    CompiledField.Builder(
      name = "watchBehavior",
      type = WatchBehavior.type.notNull()
    ).selections(__watchBehavior).build()
  )

  /**
   * feedItems takes one argument named input, bound to the operation variable input, so the whole
   * input object comes from the caller's variables; feedItems is nullable, so a null result skips
   * every nested selection.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "feedItems",
      type = FeedItemConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    )).selections(__feedItems).build()
  )
}
