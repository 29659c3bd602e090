/*
 * Describes, as Apollo compiled selections, a fragment that reads a single nullable boolean,
 * hasConnectedAmazon, with no nested selections.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import tv.twitch.gql.type.GraphQLBoolean

public object AccountConnectionSetFragmentSelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasConnectedAmazon",
      type = GraphQLBoolean.type
    ).build()
  )
}
