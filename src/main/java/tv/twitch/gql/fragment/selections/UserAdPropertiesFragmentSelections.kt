/*
 * Describes, as Apollo compiled selections, the ad-related user fields: a preroll-free time in
 * seconds and, two objects deep, the two flags about disabling prerolls. __root nests
 * __adProperties, which nests __disablePrerollsAbility, so the lists are declared innermost first
 * and each is initialized before its parent uses it.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import tv.twitch.gql.type.AdProperties
import tv.twitch.gql.type.DisablePrerollsAbility
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLInt

public object UserAdPropertiesFragmentSelections {
  private val __disablePrerollsAbility: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasDisablePrerollsAbilityAccess",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "hasDisablePrerollsAbilityEnabled",
      type = GraphQLBoolean.type
    ).build()
  )

  /**
   * Every field at every level here is nullable, so adProperties, disablePrerollsAbility or either
   * flag may come back null.
   */
  private val __adProperties: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "disablePrerollsAbility",
      type = DisablePrerollsAbility.type
    ).selections(__disablePrerollsAbility).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "prerollFreeTimeSeconds",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "adProperties",
      type = AdProperties.type
    ).selections(__adProperties).build()
  )
}
