/*
 * Selects a user's display name, login, id, profile image URL and follower total. The follower
 * connection is reduced to its totalCount through __followers, which is declared above __root so
 * it exists when __root is built.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.FollowerConnection
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString

object yourCommunityUserFragmentSelections {
  /**
   * totalCount is nullable, and so is followers in __root, which gives two levels at which the
   * count may be missing.
   */
  private val __followers: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "totalCount",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * profileImageURL passes only width 300 and no height, and the URL it returns may be null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "login",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "profileImageURL",
      type = GraphQLString.type
    ).arguments(listOf(
      CompiledArgument.Builder("width", 300).build()
    )).build(),
    CompiledField.Builder(
      name = "followers",
      type = FollowerConnection.type
    ).selections(__followers).build()
  )
}
