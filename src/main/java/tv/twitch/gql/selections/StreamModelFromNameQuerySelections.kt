/*
 * Describes, as Apollo compiled selections, the tree fetched when a user is looked up by login:
 * the user, then its stream, then that stream's type name and fragment fields. The Apollo runtime
 * walks __root to read and write normalized cache records. The lists are declared leaf first
 * because object properties initialise in declaration order, so a list naming one declared below
 * it would hold null.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.fragment.selections.StreamModelWithFreeformTagsFragmentSelections
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Stream
import tv.twitch.gql.type.User

public object StreamModelFromNameQuerySelections {
  /**
   * The fragment fields apply only when the returned __typename is Stream.
   */
  private val __stream: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Stream",
      possibleTypes = listOf("Stream")
    ).selections(
      selections = StreamModelWithFreeformTagsFragmentSelections.__root
    ).build()
  )

  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "stream",
      type = Stream.type
    ).selections(
      selections = __stream
    ).build()
  )

  /**
   * The login argument takes its value from the operation's channelName variable when the
   * selections are resolved.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          name = "login",
          value = CompiledVariable("channelName")
        ).build()
      )
    ).selections(
      selections = __user
    ).build()
  )
}
