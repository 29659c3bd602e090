/*
 * Describes, as Apollo compiled selections, the field tree of the applicable-tags search query: a
 * single searchApplicableTags field takes limit and userQuery from the operation's variables. Each
 * returned element is read for __typename plus the fields of TagModelFragmentSelections. The
 * private list sits above __root because object properties initialize in textual order, and __root
 * reads it.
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

object SearchApplicableTagsQuerySelections {
  /**
   * Selecting __typename lets the inline Tag fragment be matched to each element. The fragment's
   * fields come from TagModelFragmentSelections.__root, so editing that fragment changes this
   * query too.
   */
  private val __searchApplicableTags = listOf(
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
   * The type is a nullable list of non-null Tag. The whole list may be absent, but no entry may be
   * null. Both arguments are bound by variable name and must match the operation's declared
   * variables.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "searchApplicableTags",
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
    )).selections(__searchApplicableTags)
    .build()
  )
}
