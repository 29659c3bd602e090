/*
 * Fetches a user's channel and the local emote sets of that channel, with each set's fields coming
 * from the shared EmoteSet fragment. The tree runs from user(id) to channel to localEmoteSets, and
 * the lists are declared before the parents that use them.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.EmoteSetFragmentSelections
import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.EmoteSet
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User

public object FollowerEmotesForChannelQuerySelections {
  /**
   * __typename lets the runtime check each element against the EmoteSet type condition before it
   * reads the fragment's fields.
   */
  private val __localEmoteSets: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "EmoteSet",
      possibleTypes = listOf("EmoteSet")
    ).selections(EmoteSetFragmentSelections.__root).build()
  )

  /**
   * The type is notNull().list(): the list may be null, but no element in it is null.
   */
  private val __channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "localEmoteSets",
      type = EmoteSet.type.notNull().list()
    ).selections(__localEmoteSets).build()
  )

  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "channel",
      type = Channel.type
    ).selections(__channel).build()
  )

  /**
   * The user is looked up by id through a variable of the same name. A missing user gives a null
   * user, so channel and emotes are absent too.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(listOf(
        CompiledArgument.Builder(
          name = "id",
          value = CompiledVariable("id")
        ).build()
      )).selections(__user).build()
  )
}
