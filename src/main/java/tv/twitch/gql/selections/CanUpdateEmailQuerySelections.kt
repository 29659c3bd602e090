/*
 * Reads whether the signed-in user's email can be updated, with no arguments or variables. The
 * chain runs from currentUser through accountHealth to isEmailUpdateable.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.User
import tv.twitch.gql.type.UserAccountHealth

public object CanUpdateEmailQuerySelections {
  private val __accountHealth: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isEmailUpdateable",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * accountHealth is nullable even though isEmailUpdateable inside it is required, so a missing
   * answer appears as a null accountHealth rather than a null flag.
   */
  private val __currentUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "accountHealth",
      type = UserAccountHealth.type
    )
    .selections(__accountHealth)
    .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentUser",
      type = User.type
    )
    .selections(__currentUser)
    .build()
  )
}
