/*
 * Looks up one user by the `$login` variable and reads that user's fields through
 * `UserModelFragmentSelections`, behind a `__typename` check.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.fragment.selections.UserModelFragmentSelections
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User

object UserbyLoginQuerySelections {
  /**
   * The fragment applies only when `__typename` is User.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(
      selections = UserModelFragmentSelections.__root
    ).build()
  )

  /**
   * `user` is nullable, so a login that matches no user yields null rather than an error in this
   * selection.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("user", User.type).arguments(
        listOf(CompiledArgument.Builder("login", CompiledVariable("login")).build())).selections(
        __user).build()
  )
}
