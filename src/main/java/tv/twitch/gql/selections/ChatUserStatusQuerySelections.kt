/*
 * Lists the compiled selections for a chat user status query: a user's moderator flag and user
 * model fields, and that user's ban state in a channel. Private lists hold the nested fields and
 * feed into the public __root, which Apollo uses to map response and cache data. The userID
 * variable is used by both root fields, so one value drives both the user lookup and the ban
 * lookup.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.UserModelFragmentSelections
import tv.twitch.gql.type.ChatRoomBanStatus
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.User

public object ChatUserStatusQuerySelections {
  /**
   * isModerator reads its channelID argument from the channelIDString variable, which is a
   * separate variable from the channelID used by chatRoomBanStatus below. __typename lets the User
   * fragment's type condition be matched.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isModerator",
      type = GraphQLBoolean.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "channelID",
        value = CompiledVariable("channelIDString")
      ).build()
    )).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(
      selections = UserModelFragmentSelections.__root
    ).build()
  )

  /**
   * isPermanent is non-null, while expiresAt is a nullable Time, so a ban status can come back
   * with no expiry value.
   */
  private val __chatRoomBanStatus: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isPermanent",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "expiresAt",
      type = Time.type
    ).build()
  )

  /**
   * Both root fields are nullable, so a null user or a null chatRoomBanStatus is a valid response
   * rather than a parse failure.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("userID")
      ).build()
    )).selections(
      selections = __user
    ).build(),
    CompiledField.Builder(
      name = "chatRoomBanStatus",
      type = ChatRoomBanStatus.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "channelID",
        value = CompiledVariable("channelID")
      ).build(),
      CompiledArgument.Builder(
        name = "userID",
        value = CompiledVariable("userID")
      ).build()
    )).selections(
      selections = __chatRoomBanStatus
    ).build()
  )
}
