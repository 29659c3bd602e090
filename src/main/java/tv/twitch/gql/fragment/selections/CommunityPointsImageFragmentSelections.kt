/*
 * Selects an image at three resolutions, and all three URL fields are non-null.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLString

object CommunityPointsImageFragmentSelections {
  /**
   * url, url2x and url4x are all required, so a response missing any one of them does not match
   * this selection.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "url2x",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "url4x",
      type = GraphQLString.type.notNull()
    ).build()
  )
}
