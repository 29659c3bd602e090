/*
 * Describes, as Apollo compiled selections, the fields read for a story text block: a list of text
 * tokens, a box width, an optional style, an optional placement and an asset URL. The private
 * lists hold the sub-selections for nested object fields and are attached to those fields in
 * __root. Kotlin initializes object properties in declaration order, so the private lists sit
 * above __root and are already built when __root is. Token and placement fields delegate to other
 * objects' __root lists through type-conditioned fragments.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLFloat
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.StoryLayerPlacement
import tv.twitch.gql.type.StoryTextFont
import tv.twitch.gql.type.StoryTextStyle
import tv.twitch.gql.type.StoryTextToken

public object StoryTextBlockFragmentSelections {
  /**
   * Selection for each element of textTokens. __typename is requested so the response can be
   * matched against the fragment, whose possibleTypes names three concrete token types; for any of
   * them the fields of StoryTextTokenFragmentSelections.__root are applied.
   */
  private val textTokens: List<CompiledSelection> = listOf(
        CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
        CompiledFragment.Builder(
                typeCondition = "StoryTextToken",
                possibleTypes = listOf("StoryEmoteToken", "StoryMentionToken", "StoryPlainTextToken")
            ).selections(selections = StoryTextTokenFragmentSelections.__root)
            .build()
  )

  /**
   * Four plain scalar fields, all non-null, so a style that is present must carry each of them,
   * even though style itself is nullable in __root.
   */
  private val style: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "color",
                type = GraphQLString.type.notNull()
            ).build(),
        CompiledField.Builder(name = "font",
                type = StoryTextFont.type.notNull()
            ).build(),
        CompiledField.Builder(name = "isBold",
                type = GraphQLBoolean.type.notNull()
            ).build(),
        CompiledField.Builder(name = "isItalic",
                type = GraphQLBoolean.type.notNull()
            ).build()
  )

  /**
   * The StoryLayerPlacement fragment's only possible type has the same name, so its fields apply
   * whenever the returned __typename is StoryLayerPlacement.
   */
  private val placement: List<CompiledSelection> = listOf(
        CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
        CompiledFragment.Builder(
                typeCondition = "StoryLayerPlacement",
                possibleTypes = listOf("StoryLayerPlacement")
            ).selections(selections = StoryLayerPlacementFragmentSelections.__root)
            .build()
  )

  /**
   * textTokens is built as notNull() then list(), so the list may be absent but no element may be
   * null; textBoxWidth and assetURL are non-null, while style and placement may be null.
   */
  public val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "textTokens",
                type = StoryTextToken.type.notNull().list()
            ).selections(textTokens)
            .build(),
        CompiledField.Builder(name = "textBoxWidth",
                type = GraphQLFloat.type.notNull()
            ).build(),
        CompiledField.Builder(name = "style",
                type = StoryTextStyle.type
            ).selections(style)
            .build(),
        CompiledField.Builder(name = "placement",
                type = StoryLayerPlacement.type
            ).selections(placement)
            .build(),
        CompiledField.Builder(name = "assetURL",
                type = GraphQLString.type.notNull()
            ).build()
  )
}
