/*
 * Describes the revokeVIP mutation: it sends the input variable and reads back an optional error
 * code, plus the login of the channel and of the revokee. Three leaf lists, __error, __channel and
 * __revokee, feed __revokeVIP, which feeds __root, so they are declared first.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.RevokeVIPError
import tv.twitch.gql.type.RevokeVIPErrorCode
import tv.twitch.gql.type.RevokeVIPPayload
import tv.twitch.gql.type.User

public object RevokeVipMutationSelections {
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = RevokeVIPErrorCode.type.notNull()
    ).build()
  )

  /**
   * __channel and __revokee hold the same single login field but stay separate lists, one per
   * parent field, so either can change without touching the other.
   */
  private val __channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "login",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __revokee: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "login",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * error, channel and revokee are all nullable; when error is present, its code is non-null.
   */
  private val __revokeVIP: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "error",
      type = RevokeVIPError.type
    )
    .selections(__error)
    .build(),
    CompiledField.Builder(
      name = "channel",
      type = User.type
    )
    .selections(__channel)
    .build(),
    CompiledField.Builder(
      name = "revokee",
      type = User.type
    )
    .selections(__revokee)
    .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "revokeVIP",
      type = RevokeVIPPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    ))
    .selections(__revokeVIP)
    .build()
  )
}
