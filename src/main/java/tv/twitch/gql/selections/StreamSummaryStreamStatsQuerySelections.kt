/*
 * Describes the selections for a channel's stream summaries query: the user, aliased as channel
 * and found through channelId, with its id and its stream summaries, requested with first = 2 and
 * the lastStartedAt variable. Each summary holds start and end times, viewer, chatter, clip,
 * follow and subscription counts, its archive videos and an optional go-live notification. Each
 * archive video brings its game, its owner, two sized thumbnails and its top clip, shaped by
 * ClipModelFragmentSelections. Lists are declared innermost first, since object properties
 * initialise in declaration order and a reference to a later one would read null.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.fragment.selections.ClipModelFragmentSelections
import tv.twitch.gql.type.Clip
import tv.twitch.gql.type.ClipConnection
import tv.twitch.gql.type.ClipEdge
import tv.twitch.gql.type.Game
import tv.twitch.gql.type.GoLiveNotification
import tv.twitch.gql.type.GraphQLFloat
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.StreamSummary
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.User
import tv.twitch.gql.type.Video

public object StreamSummaryStreamStatsQuerySelections {
  /**
   * A game's id and displayName are both non-null, though the game object itself is nullable where
   * it is selected.
   */
  private val __game: List<CompiledSelection> = listOf(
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
   * profileImageURL is requested with the fixed argument width 150. Apollo's normalized cache keys
   * a field by its arguments, so another width would be stored as a separate entry.
   */
  private val __owner: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "profileImageURL",
      type = GraphQLString.type
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          name = "width",
          value = 150
        ).build()
      )
    ).build()
  )

  /**
   * The Clip fragment applies only when __typename is Clip. Its fields come from
   * ClipModelFragmentSelections.__root.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Clip",
      possibleTypes = listOf("Clip")
    ).selections(
      selections = ClipModelFragmentSelections.__root
    ).build()
  )

  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = Clip.type
    ).selections(
      selections = __node
    ).build()
  )

  /**
   * edges is a nullable list of nullable ClipEdge entries, and each edge's node is nullable too,
   * so a clip can be absent at any of these three levels.
   */
  private val __topClips: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = ClipEdge.type.list()
    ).selections(
      selections = __edges
    ).build()
  )

  /**
   * previewThumbnailURL is selected twice with different arguments, so each copy needs its own
   * alias. previewThumbnailURLMedium asks for width 320 and height 180, and
   * previewThumbnailURLLarge asks for width 640 and height 360. Both keep the 16:9 ratio. topClips
   * passes the literal first = 1.
   */
  private val __archiveVideos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "publishedAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "recordedAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "viewCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "lengthSeconds",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "previewThumbnailURL",
      type = GraphQLString.type.notNull()
    ).alias(
      alias = "previewThumbnailURLMedium"
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          name = "height",
          value = 180
        ).build(),
        CompiledArgument.Builder(
          name = "width",
          value = 320
        ).build()
      )
    ).build(),
    CompiledField.Builder(
      name = "previewThumbnailURL",
      type = GraphQLString.type.notNull()
    ).alias(
      alias = "previewThumbnailURLLarge"
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          name = "height",
          value = 360
        ).build(),
        CompiledArgument.Builder(
          name = "width",
          value = 640
        ).build()
      )
    ).build(),
    CompiledField.Builder(
      name = "game",
      type = Game.type
    ).selections(
      selections = __game
    ).build(),
    CompiledField.Builder(
      name = "owner",
      type = User.type
    ).selections(
      selections = __owner
    ).build(),
    CompiledField.Builder(
      name = "topClips",
      type = ClipConnection.type
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          name = "first",
          value = 1
        ).build()
      )
    ).selections(
      selections = __topClips
    ).build()
  )

  /**
   * All five go-live fields are non-null, but the goLiveNotification object that holds them may
   * itself be null.
   */
  private val __goLiveNotification: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "customText",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "engagements",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "followerCount",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "followersNotified",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "streamStartTime",
      type = Time.type.notNull()
    ).build()
  )

  /**
   * averageViewers is a non-null Float, while the other counters are non-null Ints. archiveVideos
   * is [Video!]: the list may be null but its entries may not.
   */
  private val __streamSummaries: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "startedAt",
      type = Time.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endedAt",
      type = Time.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "averageViewers",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "chatters",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "clipsCreated",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "follows",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "liveViews",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "maxViewers",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "newSubscriptions",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "uniqueViewers",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "archiveVideos",
      type = Video.type.notNull().list()
    ).selections(
      selections = __archiveVideos
    ).build(),
    CompiledField.Builder(
      name = "goLiveNotification",
      type = GoLiveNotification.type
    ).selections(
      selections = __goLiveNotification
    ).build()
  )

  /**
   * streamSummaries has type [StreamSummary!]. Its first argument is the literal 2, and
   * lastStartedAt comes from the operation variable of the same name. Both values become part of
   * the field's cache key, so a request with a different lastStartedAt is stored separately.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "streamSummaries",
      type = StreamSummary.type.notNull().list()
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          name = "first",
          value = 2
        ).build(),
        CompiledArgument.Builder(
          name = "lastStartedAt",
          value = CompiledVariable("lastStartedAt")
        ).build()
      )
    ).selections(
      selections = __streamSummaries
    ).build()
  )

  /**
   * The user field comes back under the key channel, and its id argument is bound to the channelId
   * variable.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).alias(
      alias = "channel"
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          name = "id",
          value = CompiledVariable("channelId")
        ).build()
      )
    ).selections(
      selections = __user
    ).build()
  )
}
