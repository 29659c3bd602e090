/*
 * Selects an interactive layer's data as one of three block kinds, text, sticker or mention
 * sticker, chosen by the object's runtime type.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLString

public object StoryInteractiveLayerDataBlockFragmentSelections {
  /**
   * __typename comes first so the returned type can be matched. Each fragment has a single
   * possible type, so at most one of the three spreads applies to an object. A type outside these
   * three yields only __typename.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "StoryTextBlock",
      possibleTypes = listOf("StoryTextBlock")
    ).selections(StoryTextBlockFragmentSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "StoryStickerBlock",
      possibleTypes = listOf("StoryStickerBlock")
    ).selections(StoryStickerBlockFragmentSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "StoryMentionStickerBlock",
      possibleTypes = listOf("StoryMentionStickerBlock")
    ).selections(StoryMentionStickerBlockFragmentSelections.__root).build()
  )
}
