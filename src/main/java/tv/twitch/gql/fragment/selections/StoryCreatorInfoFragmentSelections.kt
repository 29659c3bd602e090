/*
 * Describes, as Apollo compiled selections, which fields a creator-info fragment asks for on a
 * user: identity, display name, avatar, colour, live stream details and last broadcast time. The
 * private lists hold the nested selections for game, stream and last broadcast, and __root
 * attaches each one under its parent field. __root also splices in
 * UserFollowingInfoFragmentSelections under a User type condition. Kotlin initialises object
 * properties in declaration order, so the nested lists must stay above __root or it would read
 * them before they are set.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.Broadcast
import tv.twitch.gql.type.Game
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Stream
import tv.twitch.gql.type.Time

public object StoryCreatorInfoFragmentSelections {
  /**
   * Only the game name is requested, and it is non-null whenever a game object is present.
   */
  private val __game: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Both game and viewersCount are nullable, so a stream may come back without either.
   */
  private val __stream: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "game",
      type = Game.type
    ).selections(__game).build(),
    CompiledField.Builder(
      name = "viewersCount",
      type = GraphQLInt.type
    ).build()
  )

  private val __lastBroadcast: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "startedAt",
      type = Time.type
    ).build()
  )

  /**
   * profileImageURL carries a fixed width argument of 150, and Apollo's normalized cache keys a
   * field by its arguments, so a request for another width elsewhere would not share this value.
   * The User spread applies only when the returned __typename is User.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "profileImageURL",
      type = GraphQLString.type
    ).arguments(listOf(
        CompiledArgument.Builder(
          name = "width",
          value = 150
        ).build()
    )).build(),
    CompiledField.Builder(
      name = "primaryColorHex",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(UserFollowingInfoFragmentSelections.__root).build(),
    CompiledField.Builder(
      name = "stream",
      type = Stream.type
    ).selections(__stream).build(),
    CompiledField.Builder(
      name = "lastBroadcast",
      type = Broadcast.type
    ).selections(__lastBroadcast).build()
  )
}
