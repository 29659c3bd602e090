/*
 * Selects an insight card's type as a required string and its currentValue as a required float,
 * with no arguments or nested objects.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLFloat
import tv.twitch.gql.type.GraphQLString

public object InsightCreatorHomeCardFragmentSelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("type", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("currentValue", GraphQLFloat.type.notNull()).build()
  )
}
