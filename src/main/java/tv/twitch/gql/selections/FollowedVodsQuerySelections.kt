/*
 * Describes the current user's followed videos as a static Apollo selection tree. The connection's
 * contents come from the shared VideoConnection fragment, so this file only sets the path and the
 * paging and filter arguments. Lists are declared before the parents that use them, because object
 * properties are initialised in order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.VideoConnectionFragmentSelections
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User
import tv.twitch.gql.type.VideoConnection

public object FollowedVodsQuerySelections {
  /**
   * __typename sits beside the fragment so the runtime can confirm the connection is a
   * VideoConnection before it reads the fragment's fields.
   */
  private val __followedVideos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "VideoConnection",
      possibleTypes = listOf("VideoConnection")
    ).selections(VideoConnectionFragmentSelections.__root).build()
  )

  /**
   * after, first and types come from the variables vodCursor, vodCount and types. The names differ
   * from the arguments, so callers must use the variable names.
   */
  private val __currentUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "followedVideos",
      type = VideoConnection.type
    ).arguments(listOf(
        CompiledArgument.Builder(
          name = "after",
          value = CompiledVariable("vodCursor")
        ).build(),
        CompiledArgument.Builder(
          name = "first",
          value = CompiledVariable("vodCount")
        ).build(),
        CompiledArgument.Builder(
          name = "types",
          value = CompiledVariable("types")
        ).build()
      )).selections(__followedVideos).build()
  )

  /**
   * currentUser takes no argument, so whose videos are fetched depends on the session that sends
   * the request.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentUser",
      type = User.type
    ).selections(__currentUser).build()
  )
}
