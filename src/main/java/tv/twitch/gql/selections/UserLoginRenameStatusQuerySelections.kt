/*
 * Describes the response shape of a query asking whether the signed-in user may rename their
 * login, and it uses no variables. The path runs from currentUser to loginRenameStatus, and both
 * of those may be null. Inside the status, isEligible is a non-null boolean, while eligibleAt is a
 * nullable Time, so readers must handle its absence. The child lists are declared before __root so
 * that they are initialised when it reads them.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.User
import tv.twitch.gql.type.UserLoginRenameStatus

public object UserLoginRenameStatusQuerySelections {
  private val loginRenameStatus: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isEligible",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "eligibleAt",
      type = Time.type
    ).build()
  )

  private val currentUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "loginRenameStatus",
      type = UserLoginRenameStatus.type
    )
    .selections(loginRenameStatus)
    .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentUser",
      type = User.type
    )
    .selections(currentUser)
    .build()
  )
}
