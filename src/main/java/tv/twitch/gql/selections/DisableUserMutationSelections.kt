/*
 * Describes the selection tree of the disableUserAccount mutation. Three operation variables are
 * packed into one input object. The payload is read for an optional error code and for the
 * affected user's id and display name.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.DisableUserAccountError
import tv.twitch.gql.type.DisableUserAccountErrorCode
import tv.twitch.gql.type.DisableUserAccountPayload
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User

public object DisableUserMutationSelections {
  private val __error: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "code",
        type = DisableUserAccountErrorCode.type.notNull()
      ).build()
  )

  /**
   * Read only when the payload's user is non-null; inside it, id and displayName are both
   * required.
   */
  private val __user: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "displayName",
        type = GraphQLString.type.notNull()
      ).build()
  )

  private val __disableUserAccount: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "error",
        type = DisableUserAccountError.type
      ).selections(__error).build(),
      CompiledField.Builder(
        name = "user",
        type = User.type
      ).selections(__user).build()
  )

  /**
   * The input's userID field is bound to the variable named user, not userId, while isDelete and
   * description keep their own names. Renaming an operation variable means changing the matching
   * string here.
   */
  public val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "disableUserAccount",
        type = DisableUserAccountPayload.type
      ).arguments(listOf(
        CompiledArgument.Builder(
          name = "input",
          value = mapOf<String, Any?>(
            "userID" to CompiledVariable("user"),
            "isDelete" to CompiledVariable("isDelete"),
            "description" to CompiledVariable("description")
          )
        ).build()
      )).selections(__disableUserAccount).build()
  )
}
