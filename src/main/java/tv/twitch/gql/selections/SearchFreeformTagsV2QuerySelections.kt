/*
 * Describes the selection tree for the searchFreeformTags query. The root field takes the
 * userQuery variable, selects __typename and applies an inline fragment on
 * SearchFreeformTagsConnection that walks from edges to node to tagName. Child lists are declared
 * before their parents because object properties initialize in order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.SearchFreeformTagItem
import tv.twitch.gql.type.SearchFreeformTagsConnection
import tv.twitch.gql.type.SearchFreeformTagsEdge

object SearchFreeformTagsV2QuerySelections {
  /**
   * tagName is a required string and is the only data this query reads per result.
   */
  private val __node: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "tagName",
          type = CompiledNotNullType(GraphQLString.type)
      ).build()
  )

  private val __edges: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "node",
          type = CompiledNotNullType(SearchFreeformTagItem.type)
      ).selections(__node).build()
  )

  /**
   * The edges list may be null, but each edge in it is non-null and so is its node.
   */
  private val __onSearchFreeformTagsConnection: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "edges",
          type = CompiledListType(CompiledNotNullType(SearchFreeformTagsEdge.type))
      ).selections(__edges).build()
  )

  /**
   * __typename is read so the inline fragment is applied only when the returned type name is
   * SearchFreeformTagsConnection.
   */
  private val __searchFreeformTags: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "SearchFreeformTagsConnection",
          possibleTypes = listOf("SearchFreeformTagsConnection")
      ).selections(__onSearchFreeformTagsConnection).build()
  )

  public val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "searchFreeformTags",
          type = SearchFreeformTagsConnection.type
      ).arguments(listOf(
          CompiledArgument.Builder("userQuery", CompiledVariable("userQuery")).build()
      )).selections(__searchFreeformTags).build()
  )
}
