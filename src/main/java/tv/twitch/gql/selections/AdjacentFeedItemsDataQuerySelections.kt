/*
 * Declares the fields read for one clip looked up by slug: its content classification labels, read
 * through shared label fragment selections, and whether its game is mature. The slug argument is
 * bound to the operation variable clipSlug. Each private list is declared before the parent that
 * embeds it because Kotlin initializes object properties in order.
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
import tv.twitch.gql.type.Game
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLString

public object AdjacentFeedItemsDataQuerySelections {
  /**
   * __typename is read with each label so that its concrete type can be matched against the
   * ContentClassificationLabel type condition before the fragment fields apply.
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

  private val __game: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isMature",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * The labels list may be absent but never contains null entries. Game is nullable while isMature
   * is required, so a clip with no game yields no maturity flag.
   */
  private val __clip: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "contentClassificationLabels",
      type = ContentClassificationLabel.type.notNull().list()
    ).selections(__contentClassificationLabels).build(),
    CompiledField.Builder(
      name = "game",
      type = Game.type
    ).selections(__game).build()
  )

  /**
   * The argument name slug differs from the variable name clipSlug. Renaming the argument changes
   * what is sent to the server, while renaming the variable changes the name the caller's
   * variables must use.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "clip",
      type = Clip.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "slug",
        value = CompiledVariable("clipSlug")
      ).build()
    )).selections(__clip).build()
  )
}
