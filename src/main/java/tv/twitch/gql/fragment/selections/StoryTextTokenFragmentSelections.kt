/*
 * Selects a story text token by dispatching on __typename to one of three single-type fragments,
 * plain text, emote or mention, each pulling its fields from its own selections object.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLString

public object StoryTextTokenFragmentSelections {
  /**
   * Only the fragment whose type condition equals the response's __typename contributes fields; a
   * token of any other type yields just __typename.
   */
  public val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
        CompiledFragment.Builder(
                typeCondition = "StoryPlainTextToken",
                possibleTypes = listOf("StoryPlainTextToken")
            ).selections(selections = StoryPlainTextTokenSelections.__root)
            .build(),
        CompiledFragment.Builder(
                typeCondition = "StoryEmoteToken",
                possibleTypes = listOf("StoryEmoteToken")
            ).selections(selections = StoryEmoteTokenSelections.__root)
            .build(),
        CompiledFragment.Builder(
                typeCondition = "StoryMentionToken",
                possibleTypes = listOf("StoryMentionToken")
            ).selections(selections = StoryMentionTokenSelections.__root)
            .build()
  )
}
