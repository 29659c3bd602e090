/*
 * Describes, as an Apollo compiled selection tree, what a live content classification query reads
 * for one channel. It finds a user by the channelId variable, then that user's stream, then the
 * stream's classification labels and its label policy properties. __root is the only public entry,
 * and each private list is the child selection set of one field above it. The object's properties
 * initialize top to bottom, so every child list is declared above the list that nests it and must
 * stay there when fields are added.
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
import tv.twitch.gql.type.Stream
import tv.twitch.gql.type.User

public object LiveContentClassificationLabelsQuerySelections {
  /**
   * __typename is selected next to the fragment spread so the returned concrete type can be tested
   * against typeCondition. Since possibleTypes names only ContentClassificationLabel, the
   * fragment's fields apply only when __typename equals that name.
   */
  private val __contentClassificationLabels: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ContentClassificationLabel",
      possibleTypes = listOf("ContentClassificationLabel")
    ).selections(ContentClassificationLabelFragmentSelections.__root).build()
  )

  private val __contentClassificationLabelPolicyProperties: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ContentClassificationLabelPolicyProperties",
      possibleTypes = listOf("ContentClassificationLabelPolicyProperties")
    ).selections(ContentClassificationLabelPolicyPropertiesFragmentSelections.__root).build()
  )

  /**
   * The labels type is notNull().list(): the list itself may be null, but none of its elements may
   * be. The policy properties object is nullable as a whole.
   */
  private val __stream: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "contentClassificationLabels",
      type = ContentClassificationLabel.type.notNull().list()
    ).selections(__contentClassificationLabels).build(),
    CompiledField.Builder(
      name = "contentClassificationLabelPolicyProperties",
      type = ContentClassificationLabelPolicyProperties.type
    ).selections(__contentClassificationLabelPolicyProperties).build()
  )

  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "stream",
      type = Stream.type
    ).selections(__stream).build()
  )

  /**
   * The id argument takes its value from the operation variable channelId at execution time, so
   * the operation must supply a variable under that name, not under "id".
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("channelId")
      ).build()
    )).selections(__user).build()
  )
}
