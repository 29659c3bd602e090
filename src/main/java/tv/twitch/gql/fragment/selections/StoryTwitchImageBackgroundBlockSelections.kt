/*
 * Selects the two non-null strings of a story image background block, assetkey and assetURL, where
 * the lowercase spelling of assetkey is the exact field name sent in the request.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLString

public object StoryTwitchImageBackgroundBlockSelections {
  public val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "assetkey",
                type = GraphQLString.type.notNull()
            ).build(),
        CompiledField.Builder(name = "assetURL",
                type = GraphQLString.type.notNull()
            ).build()
  )
}
