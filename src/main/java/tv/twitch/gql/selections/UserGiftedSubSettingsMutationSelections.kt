/*
 * Describes the response shape of a mutation that updates the user's subscription settings through
 * one input variable and reads back two settings flags. The payload's subscriptionSettings may be
 * null, but when it is present both giftsToFollowedChannelsOnly and isGiftCountHidden are non-null
 * booleans. The lists nest leaf-first, subscriptionSettings inside updateUserSubscriptionSettings
 * inside __root, and must stay declared in that order because the object initialises its
 * properties top to bottom.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.UpdateUserSubscriptionSettingsPayload
import tv.twitch.gql.type.UserSubscriptionSettings

public object UserGiftedSubSettingsMutationSelections {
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

  private val updateUserSubscriptionSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "subscriptionSettings",
      type = UserSubscriptionSettings.type
    )
    .selections(subscriptionSettings)
    .build()
  )

  /**
   * The whole input object is passed as the single argument from the variable named input; its
   * fields are not described in this selection tree.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateUserSubscriptionSettings",
      type = UpdateUserSubscriptionSettingsPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    ))
    .selections(updateUserSubscriptionSettings)
    .build()
  )
}
