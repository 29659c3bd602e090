/*
 * Selects the two property blocks of a content classification label policy, each a non-null object
 * with its own nested selection list. Both blocks read the same contentClassificationLabels field
 * beside a different type enum, one for sign posts and one for content gates. __root reads the
 * private lists, so they must stay declared above it because object properties initialize in
 * order.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.ContentClassificationLabelContentGateType
import tv.twitch.gql.type.ContentClassificationLabelPolicyContentGateProperties
import tv.twitch.gql.type.ContentClassificationLabelPolicySignPostProperties
import tv.twitch.gql.type.ContentClassificationLabelSignPostType
import tv.twitch.gql.type.GraphQLString

object ContentClassificationLabelPolicyPropertiesFragmentSelections {
  /**
   * contentClassificationLabels is [String!]: the list itself may be null, but any element present
   * is a non-null string.
   */
  private val __signPostProperties: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "signPost",
      type = ContentClassificationLabelSignPostType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "contentClassificationLabels",
      type = GraphQLString.type.notNull().list()
    ).build()
  )

  private val __contentGateProperties: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "contentGate",
      type = ContentClassificationLabelContentGateType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "contentClassificationLabels",
      type = GraphQLString.type.notNull().list()
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "signPostProperties",
      type = ContentClassificationLabelPolicySignPostProperties.type.notNull()
    ).selections(__signPostProperties).build(),
    CompiledField.Builder(
      name = "contentGateProperties",
      type = ContentClassificationLabelPolicyContentGateProperties.type.notNull()
    ).selections(__contentGateProperties).build()
  )
}
