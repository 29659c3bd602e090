/*
 * Lists the five non-null scalar fields that the partial verification config fragment selects: two
 * Int minimum ages in minutes and three Boolean restriction switches, in a flat list with no
 * nested selections.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLInt

public object PartialVerificationConfigFragmentSelections {
  /**
   * Each entry's type is wrapped in notNull, so the selection marks all five fields as required in
   * a response.
   */
  public val __root: kotlin.collections.List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "minimumAccountAgeInMinutes",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "minimumFollowerAgeInMinutes",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "shouldRestrictBasedOnAccountAge",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "shouldRestrictBasedOnFollowerAge",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "shouldRestrictFirstTimeChatters",
      type = GraphQLBoolean.type.notNull()
    ).build(),
  )
}
