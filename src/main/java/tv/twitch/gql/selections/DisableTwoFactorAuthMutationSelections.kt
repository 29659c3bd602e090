/*
 * Describes, as a tree of Apollo compiled selections, what the disableTwoFactor mutation asks for.
 * It makes one call whose input object gets its userID from the userId variable, and it reads back
 * only the optional error with its code and message. The private list is nested into __root, which
 * is the only public member.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.DisableTwoFactorError
import tv.twitch.gql.type.DisableTwoFactorErrorCode
import tv.twitch.gql.type.DisableTwoFactorPayload
import tv.twitch.gql.type.GraphQLString

public object DisableTwoFactorAuthMutationSelections {
  /**
   * Both fields are non-null, so any error object that comes back carries a code and a message.
   */
  private val __error: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "code",
        type = DisableTwoFactorErrorCode.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "message",
        type = GraphQLString.type.notNull()
      ).build()
  )

  private val __disableTwoFactor: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "error",
        type = DisableTwoFactorError.type
      ).selections(__error).build()
  )

  public val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "disableTwoFactor",
        type = DisableTwoFactorPayload.type
      ).arguments(listOf(
        CompiledArgument.Builder(
          name = "input",
          value = mapOf<String, Any?>(
            "userID" to CompiledVariable("userId")
          )
        ).build()
      )).selections(__disableTwoFactor).build()
  )
}
