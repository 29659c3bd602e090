/*
 * Selects only the non-null asset URL of an image background block, the same field the gradient
 * block also requests.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLString

public object StoryImageBackgroundBlockSelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "assetURL",
      type = GraphQLString.type.notNull()
    ).build()
  )
}
