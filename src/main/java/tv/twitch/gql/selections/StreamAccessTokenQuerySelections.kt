/*
 * Describes a query that asks for a stream playback access token using the channelName and params
 * variables, with the token's fields taken from a shared fragment selection rather than listed
 * here.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.PlaybackAccessTokenFragmentSelections
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.PlaybackAccessToken

object StreamAccessTokenQuerySelections {
  /**
   * __typename lets the response reader match the returned type against the PlaybackAccessToken
   * type condition before applying the fragment's fields.
   */
  private val __streamPlaybackAccessToken: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PlaybackAccessToken",
      possibleTypes = listOf("PlaybackAccessToken")
    ).selections(PlaybackAccessTokenFragmentSelections.__root).build()
  )

  /**
   * Both arguments come from variables, so channelName and params must be supplied under those
   * exact names.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "streamPlaybackAccessToken",
      type = PlaybackAccessToken.type
    ).arguments(listOf(
      CompiledArgument.Builder("channelName", CompiledVariable("channelName")).build(),
      CompiledArgument.Builder("params", CompiledVariable("params")).build()
    )).selections(__streamPlaybackAccessToken).build()
  )
}
