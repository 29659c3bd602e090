/*
 * Selects four required fields of an IAB information model. illustrations is built as notNull on
 * the element, then list, then notNull on the list, giving [String!]!: neither the list nor any
 * entry may be null, though the list may be empty.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString

public object IabInformationModelFragmentSelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("name", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("description", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("illustrations",
        GraphQLString.type.notNull().list().notNull()).build()
  )
}
