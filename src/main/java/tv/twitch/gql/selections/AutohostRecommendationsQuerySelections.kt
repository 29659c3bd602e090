/*
 * Describes the host recommendations query: currentUser.hostRecommendations is a list of users
 * whose fields come from the same autohost channel fragment that the autohost list query uses.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User

public object AutohostRecommendationsQuerySelections {
  private val __hostRecommendations: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(
      tv.twitch.gql.fragment.selections.AutohostChannelFragmentSelections.__root
    ).build()
  )

  /**
   * Unlike the autohost list, this list is typed with nullable items as well as being nullable
   * itself, so callers may meet null entries. The __typename in each item lets the User fragment
   * condition be matched.
   */
  private val __currentUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hostRecommendations",
      type = User.type.list()
    ).selections(
      __hostRecommendations
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentUser",
      type = User.type
    ).selections(
      __currentUser
    ).build()
  )
}
