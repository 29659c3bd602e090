/*
 * Describes a creator home card that shows viewer progress: a type, the previous and current
 * values, an optional delta, a list of users, an optional start and end, and an optional error.
 * Users are read through insightsUserFragmentSelections under a User condition, and the error
 * carries only a code.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.CreatorHomeError
import tv.twitch.gql.type.CreatorHomeErrorCode
import tv.twitch.gql.type.GraphQLFloat
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User

object ViewerProgressCreatorHomeCardFragmentSelections {
  /**
   * __typename is selected so the User condition can be matched before the shared user selections
   * are applied.
   */
  private val __users: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf(
        "User"
      )
    ).selections(insightsUserFragmentSelections.__root).build()
  )

  /**
   * The error holds a single non-null code of the CreatorHomeErrorCode type.
   */
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = CreatorHomeErrorCode.type.notNull()
    ).build()
  )

  /**
   * previousValue and currentValue are non-null floats while delta may be null, so both values are
   * present even when no delta is returned. startAt and endAt are nullable strings. users is a
   * nullable list of non-null users.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "previousValue",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "currentValue",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "delta",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "users",
      type = User.type.notNull().list()
    ).selections(__users).build(),
    CompiledField.Builder(
      name = "startAt",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "endAt",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "error",
      type = CreatorHomeError.type
    ).selections(__error).build()
  )
}
