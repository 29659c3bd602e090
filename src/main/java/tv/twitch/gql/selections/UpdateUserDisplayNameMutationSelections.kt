/*
 * Describes the response shape of the updateUser mutation when it is used to rename a user. __root
 * assembles the input object from the userID and newDisplayName variables. The response reads an
 * error code and the updated user, which combines the current-user fragment with the user's
 * settings. Each list is declared before the list that nests it because object properties
 * initialize in declaration order.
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
import tv.twitch.gql.type.LanguageTag
import tv.twitch.gql.type.UpdateUserError
import tv.twitch.gql.type.UpdateUserErrorCode
import tv.twitch.gql.type.UpdateUserPayload
import tv.twitch.gql.type.User
import tv.twitch.gql.type.UserSettings

public object UpdateUserDisplayNameMutationSelections {
  /**
   * Only the non-null error code is requested.
   */
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = UpdateUserErrorCode.type.notNull()
    ).build()
  )

  /**
   * preferredLanguageTag is nullable, so the settings object can come back without a language.
   */
  private val __settings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "preferredLanguageTag",
      type = LanguageTag.type
    ).build()
  )

  /**
   * settings is selected directly on User, next to the fragment, so it is read whatever fields
   * CurrentUserModelFragmentSelections contains; __typename gates only the fragment.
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
    CompiledField.Builder(
      name = "settings",
      type = UserSettings.type
    )
    .selections(__settings)
    .build()
  )

  /**
   * error and user are both nullable and requested together, so either may be missing.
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
   * Example: userID = "7", newDisplayName = "Bob" yields input: { userID: "7", displayName: "Bob"
   * }. The key displayName is fed from a variable with a different name, newDisplayName.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateUser",
      type = UpdateUserPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder("input", mapOf<String, CompiledVariable>(
          "userID" to CompiledVariable("userID"),
          "displayName" to CompiledVariable("newDisplayName")
          )).build()
    ))
    .selections(__updateUser)
    .build()
  )
}
