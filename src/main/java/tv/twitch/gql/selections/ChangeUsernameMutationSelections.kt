/*
 * Describes for Apollo what the changeUsername mutation sends and reads back: an optional error
 * with a required code, and the optional updated user read through CurrentUserModelFragment.
 * __error and __user are built first, combined in __changeUsername, and wrapped by __root with the
 * mutation's arguments.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.CurrentUserModelFragmentSelections
import tv.twitch.gql.type.ChangeUsernameCodeError
import tv.twitch.gql.type.ChangeUsernameErrorCode
import tv.twitch.gql.type.ChangeUsernamePayload
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User

public object ChangeUsernameMutationSelections {
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "code",
        type = ChangeUsernameErrorCode.type.notNull()).build()
  )


  /**
   * __typename is read next to the User fragment so the response's type can be matched against the
   * fragment's condition.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull())
        .build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(CurrentUserModelFragmentSelections.__root).build()
  )


  private val __changeUsername: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "error", type = ChangeUsernameCodeError.type)
        .selections(__error)
        .build(),
    CompiledField.Builder(name = "user", type = User.type)
        .selections(__user)
        .build()
  )


  /**
   * The input object maps userID to the variable userID and login to the variable newLogin, so
   * callers must supply newLogin, not login.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "changeUsername", type = ChangeUsernamePayload.type)
        .arguments(listOf(
          CompiledArgument.Builder("input", mapOf<String, Any>("userID" to CompiledVariable("userID"),
              "login" to CompiledVariable("newLogin"))).build()
        ))
        .selections(__changeUsername)
        .build()
  )
}
