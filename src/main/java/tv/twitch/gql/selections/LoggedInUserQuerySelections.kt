/*
 * Describes the currentUser query: a nullable User whose fields come from two fragments spread on
 * the same type. Both spreads share typeCondition and possibleTypes "User", so when __typename is
 * User both selections apply and their fields merge into one object; otherwise neither applies.
 * __currentUser is declared first because __root reads it during initialization.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.CurrentUserModelFragmentSelections
import tv.twitch.gql.fragment.selections.UserAccountModelFragmentSelections
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User

public object LoggedInUserQuerySelections {
  private val __currentUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(CurrentUserModelFragmentSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(UserAccountModelFragmentSelections.__root).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentUser",
      type = User.type
    ).selections(__currentUser).build()
  )
}
