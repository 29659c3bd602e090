/*
 * Builds a query that loads a user by channelId and reads its login. Through self, it also reads a
 * resub notification with its id, months, token, gift flag and the gifter's login. Each nested
 * list is a private property declared above the list that uses it, ending at __root.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.ResubNotification
import tv.twitch.gql.type.User
import tv.twitch.gql.type.UserSelfConnection

object ChannelResubNotificationQuerySelections {
  private val __gifter: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "login",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Every scalar field here is non-null, but gifter is a nullable User. A notification can
   * therefore carry isGiftSubscription and still have no gifter object in the parsed data.
   */
  private val __resubNotification: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "months",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "token",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isGiftSubscription",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "gifter",
      type = User.type
    ).selections(__gifter).build()
  )

  /**
   * resubNotification has no notNull wrapper, so the notification may be absent even when self is
   * present.
   */
  private val __self: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "resubNotification",
      type = ResubNotification.type
    ).selections(__resubNotification).build()
  )

  /**
   * self is nullable as well, so the login may be present while the whole notification branch is
   * null.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "login",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "self",
      type = UserSelfConnection.type
    ).selections(__self).build()
  )

  /**
   * The schema argument id takes its value from the channelId variable at execution time.
   */
  val __root: List<CompiledSelection> = listOf(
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
