/*
 * Encodes a query that fetches two users in one request: the channel, by channelName, and the
 * sender, by senderUserLogin. It reads only the id of the first, and the display name, id and
 * login of the second.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User

object DebugSubNoticeQuerySelections {
  private val user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * This list is used for the sender. The channel entry uses the id-only list above.
   */
  private val userWithLogin: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "login",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Both entries query the same field, user, so the aliases channelUser and senderUser are what
   * keep the two results under separate keys. Without them the two responses would collide on one
   * name.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    )
    .alias("channelUser")
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "login",
        value = CompiledVariable("channelName")
      ).build()
    ))
    .selections(user)
    .build(),
    CompiledField.Builder(
      name = "user",
      type = User.type
    )
    .alias("senderUser")
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "login",
        value = CompiledVariable("senderUserLogin")
      ).build()
    ))
    .selections(userWithLogin)
    .build()
  )
}
