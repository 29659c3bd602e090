/*
 * Describes the same stream lookup, but finds the user by id and binds that argument to the
 * channelId variable. The tree is user, then a nullable stream, then __typename plus the
 * selections from StreamModelWithFreeformTagsFragmentSelections. Apollo's runtime reads these
 * lists when it maps or caches the response. Each list must be declared before the list that nests
 * it.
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

public object StreamModelQuerySelections {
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

  /**
   * stream has no notNull, so a user can come back with stream set to null.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "stream",
      type = Stream.type
    ).selections(
      selections = __stream
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          name = "id",
          value = CompiledVariable("channelId")
        ).build()
      )
    ).selections(
      selections = __user
    ).build()
  )
}
