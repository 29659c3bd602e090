/*
 * Looks up a user by id, taking the id from the operation's channelId variable, and fills that
 * user from two fragments: AdPropertiesFragmentSelections and
 * ActiveStreamResponseModelFragmentSelections. Both fragments carry the User type condition, so
 * both apply whenever __typename is User, and their fields land on the same object.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.ActiveStreamResponseModelFragmentSelections
import tv.twitch.gql.fragment.selections.AdPropertiesFragmentSelections
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User

object ActiveStreamByIdQuerySelections {
  /**
   * A single __typename read serves both fragments. Any field that both fragments select is one
   * field on the returned user.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf(
        "User"
      )
    ).selections(AdPropertiesFragmentSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf(
        "User"
      )
    ).selections(ActiveStreamResponseModelFragmentSelections.__root).build()
  )

  /**
   * The argument is named id but reads the variable channelId, so callers must set channelId. user
   * is nullable, and when it is null neither fragment is read.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(listOf(
      CompiledArgument.Builder("id", CompiledVariable("channelId")).build()
    )).selections(__user).build()
  )
}
