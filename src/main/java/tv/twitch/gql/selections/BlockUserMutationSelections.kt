/*
 * Describes the blockUser mutation result. The input variable goes in as the input argument, and
 * the only value read back is the id of the target user.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.BlockUserPayload
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.User

public object BlockUserMutationSelections {
  private val __targetUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * targetUser is non-null inside the payload, so a payload missing it fails to parse, although
   * the payload itself may be null.
   */
  private val __blockUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "targetUser",
      type = User.type.notNull()
    ).selections(__targetUser).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "blockUser",
      type = BlockUserPayload.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    )).selections(__blockUser).build()
  )
}
