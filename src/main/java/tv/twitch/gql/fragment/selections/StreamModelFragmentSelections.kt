/*
 * Builds the stream model selection from two pieces: the broadcaster user, read under an alias
 * through ChannelModelFragmentSelections, and the remaining stream fields from
 * StreamModelWithoutChannelModelFragmentSelections, applied through a Stream fragment.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User

public object StreamModelFragmentSelections {
  /**
   * Broadcaster fields come from ChannelModelFragmentSelections when the user's __typename is
   * User.
   */
  private val broadcaster: List<CompiledSelection> = listOf(
        CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
        CompiledFragment.Builder(
                typeCondition = "User",
                possibleTypes = listOf("User")
            ).selections(selections = ChannelModelFragmentSelections.__root)
            .build()
  )

  /**
   * broadcaster carries the alias streamBroadcaster, so its value appears in the response under
   * that key rather than under broadcaster; the Stream fragment then merges in the fields that
   * leave out the channel model.
   */
  public val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
        CompiledField.Builder(name = "broadcaster",
                type = User.type
            ).alias("streamBroadcaster")
            .selections(broadcaster)
            .build(),
        CompiledFragment.Builder(
                typeCondition = "Stream",
                possibleTypes = listOf("Stream")
            ).selections(selections = StreamModelWithoutChannelModelFragmentSelections.__root)
            .build()
  )
}
