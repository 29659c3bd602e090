/*
 * Describes the selection tree of a query for a moderator strike status of one user in one
 * channel. __root passes two arguments, channelID and userID, and fills userID from the
 * targetUserID variable, so argument and variable names differ and each must match its own
 * declaration. The result nests the moderated user and the room owner, plus three nullable detail
 * objects for a ban, a timeout and a warning. Each detail object names its acting user. Leaf lists
 * sit above the lists that use them because object properties initialise in order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.ChatBanDetails
import tv.twitch.gql.type.ChatModeratorStrikeStatus
import tv.twitch.gql.type.ChatTimeoutDetails
import tv.twitch.gql.type.ChatWarningDetails
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.User

public object ChatModeratorStrikeStatusQuerySelections {
  /**
   * Each user list selects id, login and displayName as non-null; the order of entries only sets
   * the field order in the tree.
   */
  private val __moderatedUser: List<CompiledSelection> = listOf(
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
    ).build()
  )

  private val __roomOwner: List<CompiledSelection> = listOf(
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
    ).build()
  )

  private val __bannedBy: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "login",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * bannedBy, createdAt and reason are all nullable, so a ban can reach the caller without an
   * actor, a time or a reason.
   */
  private val __banDetails: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "bannedBy",
      type = User.type
    ).selections(__bannedBy).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "reason",
      type = GraphQLString.type
    ).build()
  )

  private val __timedOutBy: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "login",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Unlike the ban and warning details, a timeout also selects expiresAt, a nullable Time.
   */
  private val __timeoutDetails: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "timedOutBy",
      type = User.type
    ).selections(__timedOutBy).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "expiresAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "reason",
      type = GraphQLString.type
    ).build()
  )

  private val __warnedBy: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "login",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Only the warning details select their own id. chatRulesCited is a nullable list of non-null
   * strings, so the list may be absent but none of its entries may be null.
   */
  private val __warningDetails: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "warnedBy",
      type = User.type
    ).selections(__warnedBy).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "reason",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "chatRulesCited",
      type = GraphQLString.type.notNull().list()
    ).build()
  )

  /**
   * Every field here is nullable, so any mix of ban, timeout and warning details may come back
   * null.
   */
  private val __chatModeratorStrikeStatus: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "moderatedUser",
      type = User.type
    ).selections(__moderatedUser).build(),
    CompiledField.Builder(
      name = "roomOwner",
      type = User.type
    ).selections(__roomOwner).build(),
    CompiledField.Builder(
      name = "banDetails",
      type = ChatBanDetails.type
    ).selections(__banDetails).build(),
    CompiledField.Builder(
      name = "timeoutDetails",
      type = ChatTimeoutDetails.type
    ).selections(__timeoutDetails).build(),
    CompiledField.Builder(
      name = "warningDetails",
      type = ChatWarningDetails.type
    ).selections(__warningDetails).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "chatModeratorStrikeStatus",
      type = ChatModeratorStrikeStatus.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "channelID",
          value = CompiledVariable("channelID")
      ).build(),
      CompiledArgument.Builder(
        name = "userID",
          value = CompiledVariable("targetUserID")
      ).build()
    )).selections(__chatModeratorStrikeStatus).build()
  )

}
