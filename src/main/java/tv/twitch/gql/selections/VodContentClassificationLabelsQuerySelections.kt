/*
 * Describes the fields the VOD content classification labels query reads from the video whose id
 * is the `vodId` variable: its classification labels and its label policy properties. The fields
 * of each come from a shared fragment selection. Each fragment is paired with `__typename`, so the
 * response type can be checked against the fragment's type condition. Both child lists are
 * declared before `video`, which embeds them, because object properties initialize in order.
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
import tv.twitch.gql.type.ContentClassificationLabel
import tv.twitch.gql.type.ContentClassificationLabelPolicyProperties
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Video

object VodContentClassificationLabelsQuerySelections {
  /**
   * Each label contributes only `__typename` directly, and all of its other fields come from the
   * fragment's own root selection.
   */
  private val contentClassificationLabels: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.Companion.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ContentClassificationLabel",
      possibleTypes = listOf(
        "ContentClassificationLabel",
      )
    ).selections(ContentClassificationLabelFragmentSelections.__root).build(),
  )

  /**
   * The same pattern applies to the policy properties object, whose fields come entirely from its
   * fragment.
   */
  private val contentClassificationLabelPolicyProperties: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.Companion.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ContentClassificationLabelPolicyProperties",
      possibleTypes = listOf(
        "ContentClassificationLabelPolicyProperties",
      )
    ).selections(ContentClassificationLabelPolicyPropertiesFragmentSelections.__root).build(),
  )

  /**
   * Labels are [ContentClassificationLabel!], so a missing list is allowed but a null label inside
   * it is not. The policy properties object is nullable as a whole.
   */
  private val video: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "contentClassificationLabels",
      type = ContentClassificationLabel.Companion.type.notNull().list()
    ).selections(contentClassificationLabels).build(),
    CompiledField.Builder(
      name = "contentClassificationLabelPolicyProperties",
      type = ContentClassificationLabelPolicyProperties.Companion.type
    ).selections(contentClassificationLabelPolicyProperties).build(),
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "video",
      type = Video.Companion.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("vodId")
      ).build()
    )).selections(video).build(),
  )
}
