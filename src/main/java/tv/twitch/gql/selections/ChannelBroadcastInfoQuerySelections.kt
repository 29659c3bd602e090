/*
 * Builds the response shape of a query as nested lists of Apollo CompiledSelection values. The
 * query fetches a channel's user record together with the channel's content classification labels.
 * Each private list describes the fields chosen under one object, and a parent attaches a child
 * list through selections(). That makes __root the single entry point: it reaches __user and
 * __channel, which in turn reach every other list. Fields that belong to named fragments are
 * pulled in from the shared fragment selection objects rather than repeated here.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledCondition
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.ChannelModelFragmentSelections
import tv.twitch.gql.fragment.selections.ContentClassificationLabelFragmentSelections
import tv.twitch.gql.fragment.selections.FreeformTagFragmentSelections
import tv.twitch.gql.fragment.selections.GameModelFragmentSelections
import tv.twitch.gql.fragment.selections.LiveUpNotificationFragmentSelections
import tv.twitch.gql.fragment.selections.TagModelFragmentSelections
import tv.twitch.gql.fragment.selections.UserAdPropertiesFragmentSelections
import tv.twitch.gql.type.Broadcast
import tv.twitch.gql.type.BroadcastSettings
import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.ContentClassificationLabel
import tv.twitch.gql.type.ContentClassificationLabelBroadcasterPolicyProperties
import tv.twitch.gql.type.ContentPolicyProperties
import tv.twitch.gql.type.FreeformTag
import tv.twitch.gql.type.Game
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Language
import tv.twitch.gql.type.LiveUpNotificationInfo
import tv.twitch.gql.type.Tag
import tv.twitch.gql.type.User

/**
 * The object's vals initialize from top to bottom, and each list is declared above the list that
 * passes it to selections(). Any reordering should keep children above their parents.
 */
public object ChannelBroadcastInfoQuerySelections {
  /**
   * Selections for user.lastBroadcast.game. __typename is fetched next to the Game fragment so the
   * runtime can compare the object's concrete type with the fragment's type condition. The two
   * booleans are declared non-null, so whenever the game object is present the schema promises
   * both values.
   */
  private val __game: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Game",
      possibleTypes = listOf("Game")
    ).selections(GameModelFragmentSelections.__root).build(),
    CompiledField.Builder(
      name = "isMature",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isRestrictedForCurrentUserAndRegion",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Selections for user.lastBroadcast. Here id and title are nullable, unlike the fields with the
   * same names under broadcastSettings, and game reuses __game.
   */
  private val __lastBroadcast: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "game",
      type = Game.type
    ).selections(__game).build()
  )

  /**
   * Holds the same fields as __game, but this list is attached under broadcastSettings.game rather
   * than lastBroadcast.game.
   */
  private val __game1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Game",
      possibleTypes = listOf("Game")
    ).selections(GameModelFragmentSelections.__root).build(),
    CompiledField.Builder(
      name = "isMature",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isRestrictedForCurrentUserAndRegion",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Holds only __typename plus the LiveUpNotificationInfo fragment. The fragment's own fields come
   * from LiveUpNotificationFragmentSelections.__root.
   */
  private val __liveUpNotificationInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "LiveUpNotificationInfo",
      possibleTypes = listOf("LiveUpNotificationInfo")
    ).selections(LiveUpNotificationFragmentSelections.__root).build()
  )

  private val __contentPolicyProperties: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasBrandedContent",
      type = GraphQLBoolean.type
    ).build()
  )

  /**
   * The field type reads as [String!]: the list itself may be null, but no entry inside it may be
   * null.
   */
  private val __contentClassificationLabelBroadcasterPolicyProperties: List<CompiledSelection> =
      listOf(
    CompiledField.Builder(
      name = "contentClassificationLabelsAllowed",
      type =
          GraphQLString.type.notNull().list()
    ).build()
  )

  /**
   * Selections for user.broadcastSettings. Here id, title and language are non-null, while each of
   * the four nested objects may be null.
   */
  private val __broadcastSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "language",
      type = Language.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "game",
      type = Game.type
    ).selections(__game1).build(),
    CompiledField.Builder(
      name = "liveUpNotificationInfo",
      type = LiveUpNotificationInfo.type
    ).selections(__liveUpNotificationInfo).build(),
    CompiledField.Builder(
      name = "contentPolicyProperties",
      type = ContentPolicyProperties.type
    ).selections(__contentPolicyProperties).build(),
    CompiledField.Builder(
      name = "contentClassificationLabelBroadcasterPolicyProperties",
      type = ContentClassificationLabelBroadcasterPolicyProperties.type
    ).selections(__contentClassificationLabelBroadcasterPolicyProperties).build()
  )

  /**
   * user.tags is typed [Tag!], so the list may be null but holds no null tags. Each tag's fields
   * come from TagModelFragmentSelections behind a __typename check.
   */
  private val __tags: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Tag",
      possibleTypes = listOf("Tag")
    ).selections(TagModelFragmentSelections.__root).build()
  )

  /**
   * Used for user.freeformTags, which appears in the response only under the condition set in
   * __user.
   */
  private val __freeformTags: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "FreeformTag",
      possibleTypes = listOf("FreeformTag")
    ).selections(FreeformTagFragmentSelections.__root).build()
  )

  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(ChannelModelFragmentSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(UserAdPropertiesFragmentSelections.__root).build(),
    CompiledField.Builder(
      name = "lastBroadcast",
      type = Broadcast.type
    ).selections(__lastBroadcast).build(),
    CompiledField.Builder(
      name = "broadcastSettings",
      type = BroadcastSettings.type
    ).selections(__broadcastSettings).build(),
    CompiledField.Builder(
      name = "tags",
      type = Tag.type.notNull().list()
    ).selections(__tags).build(),
    CompiledField.Builder(
      name = "freeformTags",
      type =
          FreeformTag.type.notNull().list()
    ).condition(listOf(
      CompiledCondition("shouldFetchFreeformTags", false)
    )).selections(__freeformTags).build()
  )

  /**
   * Each classification label is read through ContentClassificationLabelFragmentSelections, with
   * __typename selected so the type condition can be checked.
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
   * contentClassificationLabels is passed the literal argument includesDisabled: true. That value
   * is fixed in the query rather than taken from a variable, and the result is a nullable list of
   * non-null labels.
   */
  private val __channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "contentClassificationLabels",
      type =
          ContentClassificationLabel.type.notNull().list()
    ).arguments(listOf(
      CompiledArgument.Builder("includesDisabled", true).build()
    )).selections(__contentClassificationLabels).build()
  )

  /**
   * Both user and channel are looked up with id bound to the same channelId variable. As a result,
   * one value selects the User and the Channel together.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(listOf(
      CompiledArgument.Builder("id", CompiledVariable("channelId")).build()
    )).selections(__user).build(),
    CompiledField.Builder(
      name = "channel",
      type = Channel.type
    ).arguments(listOf(
      CompiledArgument.Builder("id", CompiledVariable("channelId")).build()
    )).selections(__channel).build()
  )
}
