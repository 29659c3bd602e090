/*
 * Selects a cheermote group's non-null list of cheermote nodes and its template URL, reusing the
 * cheermote fragment's root selections for every node through an inline fragment on the Cheermote
 * type.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.Cheermote
import tv.twitch.gql.type.GraphQLString

object CheermoteGroupFragmentSelections {
  /**
   * __typename sits next to the spread so each node's runtime type can be matched against the
   * Cheermote condition before the nested fields apply.
   */
  private val __nodes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Cheermote",
      possibleTypes = listOf("Cheermote")
    ).selections(CheermoteFragmentSelections.__root).build()
  )

  /**
   * Neither the nodes list nor its entries may be null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = Cheermote.type.notNull().list().notNull()
    ).selections(__nodes).build(),
    CompiledField.Builder(
      name = "templateURL",
      type = GraphQLString.type.notNull()
    ).build()
  )
}
