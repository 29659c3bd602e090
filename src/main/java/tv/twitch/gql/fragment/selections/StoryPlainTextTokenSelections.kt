/*
 * Selects the non-null plainText string of a story plain-text token, the only field this selection
 * requests.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLString

public object StoryPlainTextTokenSelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "plainText",
      type = GraphQLString.type.notNull()
    ).build()
  )
}
