/*
 * Describes, as a nested tree of Apollo compiled selections, a query that fetches a clip by slug
 * together with its content classification labels. __root is the entry point: the clip field nests
 * the clip list, which nests contentClassificationLabels, where a shared label fragment supplies
 * the fields of each label.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.fragment.selections.ContentClassificationLabelFragmentSelections
import tv.twitch.gql.type.Clip
import tv.twitch.gql.type.ContentClassificationLabel
import tv.twitch.gql.type.GraphQLString

/**
 * Each private list must stay declared above any list that nests it, because object properties
 * initialize top to bottom and an earlier reference would see null.
 */
public object GetContentLabelsForClipQuerySelections {
  private val contentClassificationLabels: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "ContentClassificationLabel",
      possibleTypes = listOf(
        "ContentClassificationLabel"
      )
    )
    .selections(
      selections = ContentClassificationLabelFragmentSelections.__root
    )
    .build()
  )

  /**
   * The list may be null but its elements may not, because notNull wraps the element type before
   * list() wraps the whole.
   */
  private val clip: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "contentClassificationLabels",
      type = ContentClassificationLabel.type.notNull().list()
    )
    .selections(
      selections = contentClassificationLabels
    )
    .build()
  )

  /**
   * The field argument slug takes its value from the operation variable clipSlug, and Clip.type
   * has no notNull, so the clip itself may come back null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "clip",
      type = Clip.type
    )
    .arguments(
      listOf(
        CompiledArgument.Builder("slug", CompiledVariable("clipSlug"))
        .build()
      )
    )
    .selections(
      selections = clip
    )
    .build()
  )
}
