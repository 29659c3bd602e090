/*
 * Describes, as Apollo compiled selections, the query clip(slug: $input) { __typename
 * ...ClipModelFragment }. The runtime walks this shape to map the fetched clip to and from its
 * normalized cache. The nested list is declared first because the object's property initializers
 * run in declaration order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.ClipModelFragmentSelections
import tv.twitch.gql.type.Clip
import tv.twitch.gql.type.GraphQLString

public object ClipQuerySelections {
  /**
   * __typename is selected beside the fragment so the runtime can test the Clip type condition
   * before applying the fragment's fields.
   */
  private val __clip: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Clip",
      possibleTypes = listOf("Clip")
    ).selections(ClipModelFragmentSelections.__root).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "clip",
      type = Clip.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "slug",
        value = CompiledVariable("input")
      ).build()
    )).selections(__clip).build()
  )
}
