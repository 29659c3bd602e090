/*
 * Selects a reshare background block: the user, with creator info fields, and the block's layer
 * placement. Both nested selections are private lists declared before __root so they are set when
 * __root is built.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.StoryLayerPlacement
import tv.twitch.gql.type.User

public object StoryReshareBackgroundBlockSelections {
  /**
   * __typename sits beside the User spread so creator info is applied only when the returned
   * object is a User.
   */
  private val __user: List<CompiledSelection> = listOf(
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
   * user is non-null while placement is nullable, so a reshare block always names a user but may
   * lack a position.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type.notNull()
    ).selections(__user).build(),
    CompiledField.Builder(
      name = "placement",
      type = StoryLayerPlacement.type
    ).selections(__placement).build()
  )
}
