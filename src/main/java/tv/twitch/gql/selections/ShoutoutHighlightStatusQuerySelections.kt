/*
 * Describes, as nested Apollo compiled selections, what one query asks about a user found by
 * login: the user's id and, under the self connection, a follower edge with its followedAt time, a
 * canFollow flag and a ban status with its createdAt time. Each private list is the child
 * selection set of one field, and __root is the only public list, from which all the others are
 * reached.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.ChatRoomBanStatus
import tv.twitch.gql.type.FollowerEdge
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.User
import tv.twitch.gql.type.UserSelfConnection

object ShoutoutHighlightStatusQuerySelections {
  private val __follower: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "followedAt",
      type = Time.type
    ).build()
  )

  /**
   * Unlike followedAt, createdAt is non-null, so a missing status shows up only as a null
   * banStatus, never as a null time.
   */
  private val __banStatus: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createdAt",
      type = Time.type.notNull()
    ).build()
  )

  private val __self: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "follower",
      type = FollowerEdge.type
    ).selections(__follower).build(),
    CompiledField.Builder(
      name = "canFollow",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "banStatus",
      type = ChatRoomBanStatus.type
    ).selections(__banStatus).build()
  )

  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "self",
      type = UserSelfConnection.type
    ).selections(__self).build()
  )

  /**
   * The login argument reads the operation variable targetLogin, so the variables sent with the
   * query must use that exact name.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(listOf(
      CompiledArgument.Builder("login", CompiledVariable("targetLogin")).build()
    )).selections(__user).build()
  )
}
