/*
 * Describes a query that fetches two things in one request. The first is the signed-in user's bits
 * balance. The second, for the user given by the channelId variable, is the bits badge reached
 * through that user's self connection. The badge block supplies current and next badge images plus
 * count and progress fields. The lists are declared from the leaves up because object properties
 * initialize in order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.Badge
import tv.twitch.gql.type.GraphQLFloat
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User
import tv.twitch.gql.type.UserSelfBitsBadge
import tv.twitch.gql.type.UserSelfConnection

public object BitsBalanceInChannelQuerySelections {
  /**
   * bitsBalance is nullable, so a missing balance arrives as null rather than failing the parse.
   */
  private val __currentUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "bitsBalance",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Both badge images are requested at the fixed QUADRUPLE size. The literal is sent inline, so no
   * variable controls it.
   */
  private val __current: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "imageURL",
      type = GraphQLString.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "size",
        value = "QUADRUPLE"
      ).build()
    )).build()
  )

  private val __next: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "imageURL",
      type = GraphQLString.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "size",
        value = "QUADRUPLE"
      ).build()
    )).build()
  )

  /**
   * nextBits and both badges may be null, while progress and totalBits are always present whenever
   * bitsBadge is.
   */
  private val __bitsBadge: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "current",
      type = Badge.type
    ).selections(__current).build(),
    CompiledField.Builder(
      name = "next",
      type = Badge.type
    ).selections(__next).build(),
    CompiledField.Builder(
      name = "nextBits",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "progress",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "totalBits",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  private val __self: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "bitsBadge",
      type = UserSelfBitsBadge.type
    ).selections(__bitsBadge).build()
  )

  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "self",
      type = UserSelfConnection.type
    ).selections(__self).build()
  )

  /**
   * Two root fields share one request: currentUser takes no argument, while user requires
   * channelId.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentUser",
      type = User.type
    ).selections(__currentUser).build(),
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("channelId")
      ).build()
    )).selections(__user).build()
  )
}
