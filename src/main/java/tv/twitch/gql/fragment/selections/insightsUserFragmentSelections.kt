/*
 * Compiled selections for a user summary: non-null id, login and display name, a nullable profile
 * image URL, a nullable partner flag and a follower count. followers, its only nested object, is
 * selected directly, with no __typename or fragment.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.FollowerConnection
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString

public object insightsUserFragmentSelections {
  /**
   * Only totalCount is read from the follower connection, and it may be null even when the
   * connection itself is present.
   */
  private val __followers: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "totalCount",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * profileImageURL is requested with width 70. The argument is stored with the field, so a
   * selection asking for another width is a different field.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "login",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "profileImageURL",
      type = GraphQLString.type
    ).arguments(
      arguments = listOf(
        CompiledArgument.Builder(
          name = "width",
          value = 70
        ).build()
      )
    ).build(),
    CompiledField.Builder(
      name = "isPartner",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "followers",
      type = FollowerConnection.type
    ).selections(
      selections = __followers
    ).build()
  )
}
