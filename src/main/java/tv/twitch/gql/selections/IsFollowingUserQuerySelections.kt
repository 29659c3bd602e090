/*
 * Describes a query that fetches a user, passing both $id and $login as arguments, and reads the
 * fields of UserFollowingInfoFragment on the result. The user field is nullable. Its child list
 * pairs __typename with a fragment limited to the User type.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.fragment.selections.UserFollowingInfoFragmentSelections
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User

public object IsFollowingUserQuerySelections {
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf(
          "User"
      )
    ).selections(
      selections = UserFollowingInfoFragmentSelections.__root
    ).build()
  )

  /**
   * Both variables feed the same field, and the selection itself does not require either one to be
   * set.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("id")
      ).build(),
      CompiledArgument.Builder(
        name = "login",
        value = CompiledVariable("login")
      ).build()
    )).selections(__user).build()
  )
}
