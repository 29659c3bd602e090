/*
 * Selects a mention sticker block: the mention token with the mentioned user's creator info, the
 * sticker's asset URL, its placement and the size of its interactive area. Each nested selection
 * is a private list declared before __root, which reads them all when the object is initialised.
 * The mentioned user's fields come from StoryCreatorInfoFragmentSelections, and the placement
 * fields come from StoryLayerPlacementFragmentSelections. Each of these sits behind a __typename
 * request and a type condition.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLFloat
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.StoryLayerPlacement
import tv.twitch.gql.type.StoryMentionStickerInteractiveArea
import tv.twitch.gql.type.StoryMentionToken
import tv.twitch.gql.type.User

public object StoryMentionStickerBlockFragmentSelections {
  /**
   * The creator info spread applies only when __typename reports User.
   */
  private val __mentionedUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(StoryCreatorInfoFragmentSelections.__root).build()
  )

  /**
   * userName is non-null but mentionedUser is nullable, so a mention may carry a name with no
   * resolved user object.
   */
  private val __mention: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "userName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "mentionedUser",
      type = User.type
    ).selections(__mentionedUser).build()
  )

  /**
   * Placement fields apply only when __typename reports StoryLayerPlacement.
   */
  private val __placement: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "StoryLayerPlacement",
      possibleTypes = listOf("StoryLayerPlacement")
    ).selections(StoryLayerPlacementFragmentSelections.__root).build()
  )

  /**
   * width and height are both non-null whenever the interactive area object itself is present.
   */
  private val __interactiveArea: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "width",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "height",
      type = GraphQLFloat.type.notNull()
    ).build()
  )

  /**
   * Only assetURL is non-null here; mention, placement and interactiveArea may each be absent.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "mention",
      type = StoryMentionToken.type
    ).selections(__mention).build(),
    CompiledField.Builder(
      name = "assetURL",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "placement",
      type = StoryLayerPlacement.type
    ).selections(__placement).build(),
    CompiledField.Builder(
      name = "interactiveArea",
      type = StoryMentionStickerInteractiveArea.type
    ).selections(__interactiveArea).build()
  )
}
