package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledGraphQL
import com.apollographql.apollo3.api.CompiledSelection
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLFloat
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.StoryLayerPlacement
import tv.twitch.gql.type.StoryTextFont
import tv.twitch.gql.type.StoryTextStyle
import tv.twitch.gql.type.StoryTextToken

/**
 * Compiled selection tree for the story text block fragment. Apollo walks these lists to read and
 * normalize response JSON, so each field name and nullability here must match the fragment's
 * GraphQL definition.
 */
public object StoryTextBlockFragmentSelections {
  /**
   * Each token is read polymorphically. __typename comes first so the token fragment can pick its
   * concrete branch among the three listed possible types.
   */
  private val textTokens: List<CompiledSelection> = listOf(
        CompiledField.Builder(
                name = "__typename",
                type = CompiledGraphQL._notNull(GraphQLString.type)
            ).build(),
        CompiledFragment.Builder(
                typeCondition = "StoryTextToken",
                possibleTypes = listOf("StoryEmoteToken", "StoryMentionToken", "StoryPlainTextToken")
            ).selections(selections = StoryTextTokenFragmentSelections.__root)
            .build()
  )

  /**
   * Every style field is non-null. A missing color, font or flag in the response fails parsing,
   * even though the style object itself may be null.
   */
  private val style: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "color",
                type = CompiledGraphQL._notNull(GraphQLString.type)
            ).build(),
        CompiledField.Builder(name = "font",
                type = CompiledGraphQL._notNull(StoryTextFont.type)
            ).build(),
        CompiledField.Builder(name = "isBold",
                type = CompiledGraphQL._notNull(GraphQLBoolean.type)
            ).build(),
        CompiledField.Builder(name = "isItalic",
                type = CompiledGraphQL._notNull(GraphQLBoolean.type)
            ).build()
  )

  /**
   * The placement object is nullable, but when it is present, its content comes entirely from the
   * shared layer placement fragment.
   */
  private val placement: List<CompiledSelection> = listOf(
        CompiledField.Builder(
                name = "__typename",
                type = CompiledGraphQL._notNull(GraphQLString.type)
            ).build(),
        CompiledFragment.Builder(
                typeCondition = "StoryLayerPlacement",
                possibleTypes = listOf("StoryLayerPlacement")
            ).selections(selections = StoryLayerPlacementFragmentSelections.__root)
            .build()
  )

  /**
   * textTokens is a nullable list of non-null tokens. The list may be absent, but a null element
   * inside it is rejected.
   */
  public val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "textTokens",
                type = CompiledGraphQL._list(CompiledGraphQL._notNull(StoryTextToken.type))
            ).selections(textTokens)
            .build(),
        CompiledField.Builder(name = "textBoxWidth",
                type = CompiledGraphQL._notNull(GraphQLFloat.type)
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
                type = CompiledGraphQL._notNull(GraphQLString.type)
            ).build()
  )
}
