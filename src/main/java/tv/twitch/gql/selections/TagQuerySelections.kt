/*
 * Describes, as Apollo compiled selections, a query that fetches one content tag. The nullable
 * contentTag field takes an id, and its selection holds __typename plus the shared Tag model
 * fragment. The child list is declared first because object properties initialize in order, and
 * __root reads that list.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.fragment.selections.TagModelFragmentSelections
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Tag

public object TagQuerySelections {
  private val __contentTag: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Tag",
      possibleTypes = listOf("Tag")
    ).selections(
      selections = TagModelFragmentSelections.__root
    ).build()
  )

  /**
   * The id argument reads the operation variable that is also named id, so callers supply it under
   * that name.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "contentTag",
      type = Tag.type
    ).arguments(
      arguments = listOf(
        CompiledArgument.Builder(
          name = "id",
          value = CompiledVariable("id")
        ).build()
      )
    ).selections(__contentTag).build()
  )
}
