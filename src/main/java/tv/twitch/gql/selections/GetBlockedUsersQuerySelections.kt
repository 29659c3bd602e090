/*
 * Fetches the ids of the users the current user has blocked, going from currentUser to
 * blockedUsers to id.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.User

public object GetBlockedUsersQuerySelections {
  private val __blockedUsers: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * blockedUsers is list().notNull(): the list is never null, and it may be empty, but its
   * elements may be null.
   */
  private val __currentUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "blockedUsers",
      type = User.type.list().notNull()
    ).selections(__blockedUsers).build()
  )

  /**
   * currentUser has no argument, so the blocked list always belongs to the session that sends the
   * request.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentUser",
      type = User.type
    ).selections(__currentUser).build()
  )
}
