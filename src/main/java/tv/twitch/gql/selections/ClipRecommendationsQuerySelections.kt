/*
 * Describes a query that looks up a clip by slug (variable input) and reads its related clips from
 * relatedClips.combined, expanding each one through ClipModelFragment. Nesting runs __root, then
 * __clip, then __relatedClips, then __combined, and each list is declared before the one that uses
 * it since the object initializes its properties in order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.ClipModelFragmentSelections
import tv.twitch.gql.type.Clip
import tv.twitch.gql.type.ClipRelatedClips
import tv.twitch.gql.type.GraphQLString

public object ClipRecommendationsQuerySelections {
  /**
   * __typename accompanies the fragment so each returned item can be matched against the Clip type
   * condition.
   */
  private val __combined: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Clip",
      possibleTypes = listOf("Clip")
    ).selections(ClipModelFragmentSelections.__root).build()
  )

  /**
   * combined is [Clip!]: the list may be null but its entries may not, and the relatedClips field
   * above it is nullable as well.
   */
  private val __relatedClips: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "combined",
      type = Clip.type.notNull().list()
    ).selections(__combined).build()
  )

  private val __clip: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "relatedClips",
      type = ClipRelatedClips.type
    ).selections(__relatedClips).build()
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
