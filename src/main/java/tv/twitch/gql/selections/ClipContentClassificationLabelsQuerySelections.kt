/*
 * Compiled selections for a query that fetches a clip by slug and reads its content classification
 * labels and its label policy properties. Each of the two parts is read through its own fragment,
 * with __typename selected beside it. The private lists feed into the public __root.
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
import tv.twitch.gql.fragment.selections.ContentClassificationLabelPolicyPropertiesFragmentSelections
import tv.twitch.gql.type.Clip
import tv.twitch.gql.type.ContentClassificationLabel
import tv.twitch.gql.type.ContentClassificationLabelPolicyProperties
import tv.twitch.gql.type.GraphQLString

public object ClipContentClassificationLabelsQuerySelections {
  /**
   * __typename is selected next to the fragment so the response type can be checked against
   * ContentClassificationLabel before the fragment's fields are applied.
   */
  private val __contentClassificationLabels: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ContentClassificationLabel",
      possibleTypes = listOf("ContentClassificationLabel")
    ).selections(
      selections = ContentClassificationLabelFragmentSelections.__root
    ).build()
  )

  /**
   * Same shape as the label selections above, but the fragment applies only to the
   * ContentClassificationLabelPolicyProperties type.
   */
  private val __contentClassificationLabelPolicyProperties: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ContentClassificationLabelPolicyProperties",
      possibleTypes = listOf("ContentClassificationLabelPolicyProperties")
    ).selections(
      selections = ContentClassificationLabelPolicyPropertiesFragmentSelections.__root
    ).build()
  )

  /**
   * contentClassificationLabels is typed [ContentClassificationLabel!], so the list may be null
   * but its entries may not, and a null list and an empty list are distinct results. The policy
   * properties object is nullable.
   */
  private val __clip: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "contentClassificationLabels",
      type = ContentClassificationLabel.type.notNull().list()
    ).selections(
      selections = __contentClassificationLabels
    ).build(),
    CompiledField.Builder(
      name = "contentClassificationLabelPolicyProperties",
      type = ContentClassificationLabelPolicyProperties.type
    ).selections(
      selections = __contentClassificationLabelPolicyProperties
    ).build()
  )

  /**
   * The clip is found by its slug argument, which is fed from the clipSlugId variable, and clip
   * itself may be null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "clip",
      type = Clip.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "slug",
        value = CompiledVariable("clipSlugId")
      ).build()
    )).selections(
      selections = __clip
    ).build()
  )
}
