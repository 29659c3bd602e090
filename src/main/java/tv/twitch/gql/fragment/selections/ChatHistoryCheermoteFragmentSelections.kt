/*
 * Selects a cheermote token's bits amount and prefix, both non-null, as a flat list;
 * ChatMessageParticleSelections spreads it inside its CheermoteToken branch.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString

public object ChatHistoryCheermoteFragmentSelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "bitsAmount",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "prefix",
      type = GraphQLString.type.notNull()
    ).build()
  )
}
