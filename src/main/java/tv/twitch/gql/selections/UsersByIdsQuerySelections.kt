/*
 * Fetches several users at once from the `$userIds` variable and applies
 * `UserModelFragmentSelections` to each entry, behind a `__typename` check.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.fragment.selections.UserModelFragmentSelections
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User

object UsersByIdsQuerySelections {
  /**
   * Per-entry selection. The fragment applies only to entries whose `__typename` is User.
   */
  private val __users: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(
      selections = UserModelFragmentSelections.__root
    ).build()
  )

  /**
   * `User.type.list()` has no `notNull()`, so both the list and each entry may be null. An id that
   * matches no user can come back as a null entry, so callers must handle null elements.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("users", User.type.list()).arguments(
      listOf(CompiledArgument.Builder("ids", CompiledVariable("userIds")).build())
    ).selections(__users).build()
  )
}
