/*
 * Combines the shared user model fragment with an extra accountHealth object on the same User,
 * which adds only the isVerifiedEmail flag.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.UserAccountHealth

object CurrentUserModelFragmentSelections {
  private val __accountHealth: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isVerifiedEmail",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * The fragment applies only when __typename is User, while accountHealth sits outside it and is
   * selected for every result; accountHealth may itself be null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf(
        "User"
      )
    ).selections(UserModelFragmentSelections.__root).build(),
    CompiledField.Builder(
      name = "accountHealth",
      type = UserAccountHealth.type
    ).selections(__accountHealth).build()
  )
}
