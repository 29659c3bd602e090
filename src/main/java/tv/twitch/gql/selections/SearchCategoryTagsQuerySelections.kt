/*
 * Describes, as Apollo compiled selections, the category tag search query. searchCategoryTags
 * takes limit and userQuery from the operation's variables. Each tag is read for __typename plus
 * TagModelFragmentSelections fields. The private list is declared first because __root reads it
 * during in-order object initialization.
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

object SearchCategoryTagsQuerySelections {
  /**
   * __typename is what lets the Tag-conditioned fragment apply to each element; its fields are
   * shared with every query using TagModelFragmentSelections.
   */
  private val __searchCategoryTags = listOf(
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
   * The result is a nullable list of non-null tags. limit and userQuery are bound to variables of
   * those exact names.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "searchCategoryTags",
      type = Tag.type.notNull().list()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "limit",
        value = CompiledVariable("limit")
      ).build(),
      CompiledArgument.Builder(
        name = "userQuery",
        value = CompiledVariable("userQuery")
      ).build()
    )).selections(__searchCategoryTags)
    .build()
  )
}
