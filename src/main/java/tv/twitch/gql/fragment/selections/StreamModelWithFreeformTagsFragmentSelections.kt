/*
 * Extends the stream model selection with freeform tags: the StreamModelFragmentSelections fields
 * are merged through a Stream fragment, and a freeformTags list is added only when the
 * includesFreeformTags variable is true.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledCondition
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.FreeformTag
import tv.twitch.gql.type.GraphQLString

public object StreamModelWithFreeformTagsFragmentSelections {
  /**
   * Each tag is read through FreeformTagFragmentSelections, matched on the __typename FreeformTag.
   */
  private val freeformTags: List<CompiledSelection> = listOf(
        CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
        CompiledFragment.Builder(
                typeCondition = "FreeformTag",
                possibleTypes = listOf("FreeformTag")
            ).selections(selections = FreeformTagFragmentSelections.__root)
            .build()
  )

  /**
   * freeformTags is a nullable list of non-null tags; when includesFreeformTags is false the field
   * is not requested, so readers must expect it to be absent even if the stream has tags.
   */
  public val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
        CompiledFragment.Builder(
                typeCondition = "Stream",
                possibleTypes = listOf("Stream")
            ).selections(selections = StreamModelFragmentSelections.__root)
            .build(),
        CompiledField.Builder(name = "freeformTags",
                type = FreeformTag.type.notNull().list()
            ).condition(listOf(CompiledCondition("includesFreeformTags", false)))
            .selections(freeformTags)
            .build()
  )
}
