/*
 * Describes the fields of the VOD access token query. `videoPlaybackAccessToken` is called with
 * the `vodId` variable as `id` and the `params` variable as `params`, and it returns a signature
 * string and a value string.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.PlaybackAccessToken

object VodAccessTokenQuerySelections {
  /**
   * Both strings are non-null, so a returned token always has them, though the token object itself
   * is nullable at the root.
   */
  private val videoPlaybackAccessToken: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "signature",
      type = GraphQLString.Companion.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "value",
      type = GraphQLString.Companion.type.notNull()
    ).build(),
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "videoPlaybackAccessToken",
      type = PlaybackAccessToken.Companion.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("vodId")
      ).build(),
      CompiledArgument.Builder(
        name = "params",
        value = CompiledVariable("params")
      ).build()
    )).selections(videoPlaybackAccessToken).build(),
  )
}
