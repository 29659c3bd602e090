/*
 * Compiled selection list for a category: __typename, the fields of GameModelFragmentSelections
 * applied when the object is a Game, and two non-null boolean flags.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLString

public object CclCategoryFragmentSelections {
  /**
   * isMature and isRestrictedForCurrentUserAndRegion sit outside the Game fragment, so they are
   * selected whatever the category's concrete type turns out to be.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Game",
      possibleTypes = listOf("Game")
    ).selections(
      selections = GameModelFragmentSelections.__root
    ).build(),
    CompiledField.Builder(
      name = "isMature",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isRestrictedForCurrentUserAndRegion",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )
}
