/*
 * Combines the channel-free stream fields with conditional freeform tags:
 * StreamModelWithoutChannelModelFragmentSelections is merged through a Stream fragment, and
 * freeformTags is requested only when includesFreeformTags is true. It has the same shape as
 * StreamModelWithFreeformTagsFragmentSelections, except that no broadcaster is selected.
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

public object StreamModelWithoutChannelModelWithFreeformTagsFragmentSelections {
  /**
   * Each freeform tag is read through FreeformTagFragmentSelections once its __typename is
   * FreeformTag.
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
   * The Stream fragment's only possible type is Stream, so its fields apply when __typename is
   * Stream; freeformTags is a nullable list of non-null tags and is left out of the request when
   * the variable is false.
   */
  public val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
        CompiledFragment.Builder(
                typeCondition = "Stream",
                possibleTypes = listOf("Stream")
            ).selections(selections = StreamModelWithoutChannelModelFragmentSelections.__root)
            .build(),
        CompiledField.Builder(name = "freeformTags",
                type = FreeformTag.type.notNull().list()
            ).condition(listOf(CompiledCondition("includesFreeformTags", false)))
            .selections(freeformTags)
            .build()
  )
}
