/*
 * Describes a mutation that unblocks a user and reads back only the target user's id.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.UnblockUserPayload
import tv.twitch.gql.type.User

public object UnblockUserMutationSelections {
  private val __targetUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * targetUser is non-null within the payload, though the unblockUser payload itself is nullable.
   */
  private val __unblockUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "targetUser",
      type = User.type.notNull()
    ).selections(__targetUser).build()
  )

  /**
   * The whole input object comes from the single variable input, so the caller shapes its fields
   * rather than this selection.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "unblockUser",
      type = UnblockUserPayload.type
    ).arguments(
      arguments = listOf(
        CompiledArgument.Builder(
          name = "input",
          value = CompiledVariable("input")
        ).build()
      )
    ).selections(__unblockUser).build()
  )
}
