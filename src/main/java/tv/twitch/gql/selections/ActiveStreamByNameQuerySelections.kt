/*
 * Describes, as a tree of Apollo CompiledSelection objects, the fields a query reads when it looks
 * up a user result by login name. Nested private lists are built from the leaves up and referenced
 * by their parents, ending in __root, which holds the single userResultByLogin field and its login
 * argument. Kotlin runs an object's property initializers top to bottom, so each list must be
 * declared before any list that uses it.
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
import tv.twitch.gql.type.UserResult

object ActiveStreamByNameQuerySelections {
  /**
   * Selections kept when the result is a User. Both fragments share the User type condition, so a
   * User response is read through both fragment selection sets, merged with __typename.
   */
  private val __onUser: List<CompiledSelection> = listOf(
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

  private val __onUserDoesNotExist: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "key",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __onUserError: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "key",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Maps each possible result type to its own selection set. __typename is read so the concrete
   * branch can be chosen: a "UserError" or "UserDoesNotExist" result reads only key, and a "User"
   * result reads the two fragments.
   */
  private val __userResultByLogin: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf(
        "User"
      )
    ).selections(__onUser).build(),
    CompiledFragment.Builder(
      typeCondition = "UserDoesNotExist",
      possibleTypes = listOf("UserDoesNotExist")
    ).selections(__onUserDoesNotExist).build(),
    CompiledFragment.Builder(
      typeCondition = "UserError",
      possibleTypes = listOf("UserError")
    ).selections(__onUserError).build()
  )

  /**
   * The login argument is fed from the variable named channelName, so the operation must supply a
   * variable with exactly that name.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "userResultByLogin",
      type = UserResult.type
    ).arguments(listOf(
      CompiledArgument.Builder("login", CompiledVariable("channelName")).build()
    )).selections(__userResultByLogin).build()
  )
}
