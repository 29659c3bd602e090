/*
 * Describes the response shape of a query for the signed-in user's gift subscription settings, and
 * it takes no arguments or variables. currentUser selects id and a nullable subscriptionSettings
 * object whose two boolean flags are non-null, the same flags the gifted-sub mutation reads back
 * in its payload. As in the other selection objects, the child lists come before __root so they
 * are initialised before it reads them.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.User
import tv.twitch.gql.type.UserSubscriptionSettings

public object UserGiftedSubSettingsQuerySelections {
  private val subscriptionSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "giftsToFollowedChannelsOnly",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isGiftCountHidden",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * id is selected alongside the settings, so a returned user always carries a non-null identifier
   * next to its possibly null settings.
   */
  private val currentUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "subscriptionSettings",
      type = UserSubscriptionSettings.type
    )
    .selections(subscriptionSettings)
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
