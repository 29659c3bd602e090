/*
 * Lays out the grant-VIP mutation selections: grantVIP takes the input variable, and its payload
 * yields an optional error code plus the login of the channel and of the grantee. Leaf lists sit
 * above grantVIP and __root because the object initializes its properties in textual order, and a
 * reference to a later one would see null.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GrantVIPError
import tv.twitch.gql.type.GrantVIPErrorCode
import tv.twitch.gql.type.GrantVIPPayload
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User

object GrantVipMutationSelections {
  /**
   * code is declared non-null inside a nullable error, so when an error object is returned it
   * carries a code.
   */
  private val error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = GrantVIPErrorCode.type.notNull()
    ).build()
  )

  /**
   * channel and grantee select the same single login field but keep separate lists, one for each
   * position in the tree.
   */
  private val channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "login",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val grantee: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "login",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * All three payload fields are nullable, so a result may hold an error, the two users, or any
   * mix of them.
   */
  private val grantVIP: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "error",
      type = GrantVIPError.type
    ).selections(
      selections = error
    ).build(),
    CompiledField.Builder(
      name = "channel",
      type = User.type
    ).selections(
      selections = channel
    ).build(),
    CompiledField.Builder(
      name = "grantee",
      type = User.type
    ).selections(
      selections = grantee
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "grantVIP",
      type = GrantVIPPayload.type
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          name = "input",
          value = CompiledVariable("input")
        ).build()
      )
    ).selections(
      selections = grantVIP
    ).build()
  )
}
