/*
 * Describes the response shape of a query for whether a user, chosen by the userId variable as the
 * id argument, has accepted the predictions terms. The only leaf is the non-null hasAcceptedTOS
 * boolean. Both user and predictionsSettings are nullable, so a missing user or missing settings
 * leaves the flag absent rather than false.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.User
import tv.twitch.gql.type.UserPredictionSettings

public object UserPredictionSettingsQuerySelections {
  private val predictionsSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasAcceptedTOS",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  private val user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "predictionsSettings",
      type = UserPredictionSettings.type
    )
    .selections(predictionsSettings)
    .build()
  )

  /**
   * This list comes last because the object initialises its properties top to bottom and __root
   * reads user, which in turn reads predictionsSettings.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("userId")
      ).build()
    ))
    .selections(user)
    .build()
  )
}
