/*
 * Describes the response shape of the updateUserSubscriptionSettings mutation. __root passes the
 * variable input and reads back only the subscription settings' isBadgeModifierHidden flag. The
 * nested lists precede __root because object properties initialize in declaration order.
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

public object UpdateSubFlairHiddenMutationSelections {
  /**
   * The flag is non-null, so returned settings always carry an explicit true or false.
   */
  private val __subscriptionSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isBadgeModifierHidden",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * subscriptionSettings itself is nullable; when it is absent, the flag is absent too.
   */
  private val __updateUserSubscriptionSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "subscriptionSettings",
      type = UserSubscriptionSettings.type
    )
    .selections(__subscriptionSettings)
    .build()
  )

  /**
   * No error field is selected from the payload.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateUserSubscriptionSettings",
      type = UpdateUserSubscriptionSettingsPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder("input", CompiledVariable("input")).build()
    ))
    .selections(__updateUserSubscriptionSettings)
    .build()
  )
}
