/*
 * Builds the compiled selection tree for a query that fetches a user by the login variable and
 * applies a fragment's selections to that user.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.ChannelModelFragmentSelections
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User

object ChannelModelFromLoginQuerySelections {
  /**
   * This list is declared before __root because object properties initialize in textual order. If
   * __root were moved above it, __root would capture null in place of this list.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(ChannelModelFragmentSelections.__root).build()
  )

  /**
   * The schema argument login is bound to the operation variable of the same name, so callers must
   * supply login when they run the query.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "login",
        value = CompiledVariable("login")
      ).build()
    )).selections(__user).build()
  )
}
