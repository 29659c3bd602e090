package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledGraphQL
import com.apollographql.apollo3.api.CompiledSelection
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLInt

/**
 * Selection set for the PartialVerificationConfig fragment. Every field is non-null, so a response
 * missing any of them fails to parse instead of yielding defaults.
 */
public object PartialVerificationConfigFragmentSelections {
  /**
   * The two minute thresholds are plain Ints; the three flags decide whether each restriction
   * applies, independent of the threshold values.
   */
  public val __root: kotlin.collections.List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "minimumAccountAgeInMinutes",
      type = CompiledGraphQL._notNull(GraphQLInt.type)
    ).build(),
    CompiledField.Builder(
      name = "minimumFollowerAgeInMinutes",
      type = CompiledGraphQL._notNull(GraphQLInt.type)
    ).build(),
    CompiledField.Builder(
      name = "shouldRestrictBasedOnAccountAge",
      type = CompiledGraphQL._notNull(GraphQLBoolean.type)
    ).build(),
    CompiledField.Builder(
      name = "shouldRestrictBasedOnFollowerAge",
      type = CompiledGraphQL._notNull(GraphQLBoolean.type)
    ).build(),
    CompiledField.Builder(
      name = "shouldRestrictFirstTimeChatters",
      type = CompiledGraphQL._notNull(GraphQLBoolean.type)
    ).build(),
  )
}
