/*
 * Describes the selection tree of the discoveryPreference query, which takes no arguments. It
 * returns an optional DiscoveryPreference whose fields come entirely from
 * ContentDiscoveryPreferenceFragmentSelections, with __typename selected for fragment matching.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.ContentDiscoveryPreferenceFragmentSelections
import tv.twitch.gql.type.DiscoveryPreference
import tv.twitch.gql.type.GraphQLString

public object DiscoveryPreferenceQuerySelections {
  /**
   * Same content as the preference selection in the mutation above, so a query result and a
   * mutation result describe the same data.
   */
  private val __discoveryPreference: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        possibleTypes = listOf("DiscoveryPreference"),
        typeCondition = "DiscoveryPreference",
      ).selections(ContentDiscoveryPreferenceFragmentSelections.__root).build()
  )

  public val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "discoveryPreference",
        type = DiscoveryPreference.type
      ).selections(__discoveryPreference).build()
  )
}
