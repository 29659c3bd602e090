/*
 * Describes the response shape of the updateUser mutation when it is used to change a description.
 * Instead of a single input variable, __root builds the input object from two operation variables.
 * The response reads an error code and the updated user through the current-user fragment. Lists
 * precede their users because object properties initialize in order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.CurrentUserModelFragmentSelections
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.UpdateUserError
import tv.twitch.gql.type.UpdateUserErrorCode
import tv.twitch.gql.type.UpdateUserPayload
import tv.twitch.gql.type.User

public object UpdateUserDescriptionMutationSelections {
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
   * __typename gates the User fragment, so CurrentUserModelFragmentSelections.__root defines the
   * user fields that are read back.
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
    .build()
  )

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
   * The map builds an input object from separate variables: with userID = "1" and newDescription =
   * "hi", the argument becomes input: { userID: "1", description: "hi" }. The variable name
   * newDescription differs from the key description, so the operation must declare newDescription.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateUser",
      type = UpdateUserPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder("input", mapOf<String, CompiledVariable>(
          "userID" to CompiledVariable("userID"),
          "description" to CompiledVariable("newDescription")
          )).build()
    ))
    .selections(__updateUser)
    .build()
  )
}
