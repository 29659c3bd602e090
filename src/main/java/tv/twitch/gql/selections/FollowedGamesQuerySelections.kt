/*
 * Describes a query for the games the current user follows. currentUser.followedGames is limited
 * by the first variable and returns each game's __typename plus the GameModelFragment fields.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.GameModelFragmentSelections
import tv.twitch.gql.type.FollowedGameConnection
import tv.twitch.gql.type.Game
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User

object FollowedGamesQuerySelections {
  private val __nodes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Game",
      possibleTypes = listOf(
      "Game"
    )
    ).selections(selections =  GameModelFragmentSelections.__root).build()
  )

  /**
   * nodes is a nullable list of non-null Game values. The games are read directly from nodes
   * rather than through edges, so this selection returns no cursors or page info.
   */
  private val __followedGames: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = Game.type.notNull().list()
    ).selections(selections =  __nodes).build()
  )

  private val __currentUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "followedGames",
      type = FollowedGameConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "first",
        value = CompiledVariable("first")
      ).build()
    )).selections(selections =  __followedGames).build()
  )

  /**
   * currentUser is nullable, so a response without it carries no followed games at all.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentUser",
      type = User.type
    ).selections(selections =  __currentUser).build()
  )
}
