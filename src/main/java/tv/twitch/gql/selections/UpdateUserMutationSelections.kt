/*
 * Describes the response shape of the general updateUser mutation. __root passes a single input
 * variable and reads back an error code and the updated user. The user's fields come from two
 * fragments on the same type. Lists are declared in nesting order because object properties
 * initialize top to bottom.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.CurrentUserModelFragmentSelections
import tv.twitch.gql.fragment.selections.UserAccountModelFragmentSelections
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.UpdateUserError
import tv.twitch.gql.type.UpdateUserErrorCode
import tv.twitch.gql.type.UpdateUserPayload
import tv.twitch.gql.type.User

public object UpdateUserMutationSelections {
  /**
   * Only the non-null code of the error is selected.
   */
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = UpdateUserErrorCode.type.notNull()
    ).build()
  )

  /**
   * Both fragments have the type condition User, so one __typename check applies to both, and the
   * fields of CurrentUserModelFragmentSelections and UserAccountModelFragmentSelections are merged
   * on the same user object.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf(
        "User"
      )
    )
    .selections(CurrentUserModelFragmentSelections.__root)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf(
        "User"
      )
    )
    .selections(UserAccountModelFragmentSelections.__root)
    .build()
  )

  /**
   * error and user are both nullable, so a response can carry either, both or neither.
   */
  private val __updateUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "error",
      type = UpdateUserError.type
    )
    .selections(__error)
    .build(),
    CompiledField.Builder(
      name = "user",
      type = User.type
    )
    .selections(__user)
    .build()
  )

  /**
   * Unlike the description and display-name variants, the whole input object comes from one
   * variable named input, so callers supply every field of the input themselves.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateUser",
      type = UpdateUserPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder("input", CompiledVariable("input")).build()
    ))
    .selections(__updateUser)
    .build()
  )
}
