/*
 * Gives the selections of a chat verification options fragment: two verification modes, two
 * partial verification configs and three exemption flags. Each config field nests its own list,
 * which pairs __typename with the fields of the partial verification config fragment, so both
 * configs share one shape while keeping separate lists.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.ChatPartialVerificationConfig
import tv.twitch.gql.type.ChatVerificationMode
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLString

public object ChatAccountVerificationOptionsFragmentSelections {
  /**
   * The fragment here, and the one in the list below, applies only when __typename is
   * ChatPartialVerificationConfig, its single possible type, and then contributes the fields of
   * PartialVerificationConfigFragmentSelections.__root.
   */
  private val __partialEmailVerificationConfig: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ChatPartialVerificationConfig",
      possibleTypes = listOf("ChatPartialVerificationConfig")
    ).selections(PartialVerificationConfigFragmentSelections.__root)
    .build()
  )

  private val __partialPhoneVerificationConfig: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ChatPartialVerificationConfig",
      possibleTypes = listOf("ChatPartialVerificationConfig")
    ).selections(PartialVerificationConfigFragmentSelections.__root)
    .build()
  )

  /**
   * Every field at this level is marked non-null with notNull(), including both nested config
   * objects, so none of them may come back null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "emailVerificationMode",
      type = ChatVerificationMode.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "phoneVerificationMode",
      type = ChatVerificationMode.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "partialEmailVerificationConfig",
      type = ChatPartialVerificationConfig.type.notNull()
    ).selections(__partialEmailVerificationConfig)
    .build(),
    CompiledField.Builder(
      name = "partialPhoneVerificationConfig",
      type = ChatPartialVerificationConfig.type.notNull()
    ).selections(__partialPhoneVerificationConfig)
    .build(),
    CompiledField.Builder(
      name = "isModeratorExempt",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isSubscriberExempt",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isVIPExempt",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )
}
