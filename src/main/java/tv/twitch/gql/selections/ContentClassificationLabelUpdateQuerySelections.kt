/*
 * Describes, as a tree of Apollo compiled selections, which fields a query reads: the user looked
 * up by the channelId variable, that user's stream, and the stream's content classification label
 * policy properties, whose fields come from a shared fragment. Each level is a private list that
 * the level above passes to selections(), so the shape runs from the root down to the fragment.
 * Object properties initialize in textual order, so each child list must be declared before the
 * parent that refers to it.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.ContentClassificationLabelPolicyPropertiesFragmentSelections
import tv.twitch.gql.type.ContentClassificationLabelPolicyProperties
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Stream
import tv.twitch.gql.type.User

object ContentClassificationLabelUpdateQuerySelections {
  /**
   * __typename is selected next to the fragment so the response names its concrete type, and the
   * fragment's fields apply when it matches the single possible type.
   */
  private val __contentClassificationLabelPolicyProperties: List<CompiledSelection> =
      listOf(CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder(
      typeCondition = "ContentClassificationLabelPolicyProperties",
      possibleTypes = listOf("ContentClassificationLabelPolicyProperties")
  ).selections(ContentClassificationLabelPolicyPropertiesFragmentSelections.__root).build())

  private val __stream: List<CompiledSelection> = listOf(
      CompiledField.Builder(
      "contentClassificationLabelPolicyProperties", ContentClassificationLabelPolicyProperties.type
  )
      .selections(__contentClassificationLabelPolicyProperties)
      .build()
  )

  private val __user: List<CompiledSelection> = listOf(
      CompiledField.Builder("stream", Stream.type).selections(__stream).build()
  )

  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder("user", User.type)
      .arguments(listOf(
          CompiledArgument.Builder(
          "id", CompiledVariable("channelId")
      ).build()
      )
      )
      .selections(__user)
      .build()
  )
}
