/*
 * Describes a query for the overall top tags. topTags takes its limit from a variable and returns
 * a nullable list of non-null Tag items, each selected as __typename plus the shared Tag model
 * fragment.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.fragment.selections.TagModelFragmentSelections
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Tag

public object TopTagsQuerySelections {
  /**
   * Declared before __root, which reads it while the object initializes.
   */
  private val __topTags: List<CompiledSelection> = listOf(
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
   * notNull().list() makes the list itself nullable but keeps its elements non-null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "topTags",
      type = Tag.type.notNull().list()
    ).arguments(
      arguments = listOf(
        CompiledArgument.Builder(
          name = "limit",
          value = CompiledVariable("limit")
        ).build()
      )
    ).selections(__topTags).build()
  )
}
