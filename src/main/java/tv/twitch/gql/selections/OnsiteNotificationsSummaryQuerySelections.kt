/*
 * Reads only a summary of a user's onsite notifications. The user is found through the user
 * variable, and its notifications field, given just the capabilities argument, returns a nullable
 * summary. That summary holds the last-seen time and the unseen count. Lists are declared
 * child-first, as the object initializes in order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.OnsiteNotificationConnection
import tv.twitch.gql.type.OnsiteNotificationsSummary
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.User

public object OnsiteNotificationsSummaryQuerySelections {
  /**
   * unseenCount is non-null whenever a summary exists. lastSeenAt is a nullable Time, so a summary
   * can carry a count with no last-seen time.
   */
  private val __summary: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "lastSeenAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "unseenCount",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  private val __notifications: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "summary",
      type = OnsiteNotificationsSummary.type
    ).selections(__summary).build()
  )

  /**
   * This notifications field is requested with capabilities alone, a different argument set from
   * the paged notifications read. Apollo's normalized cache therefore keys the two as separate
   * fields of the user.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "notifications",
      type = OnsiteNotificationConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "capabilities",
        value = CompiledVariable("capabilities")
      ).build()
    )).selections(__notifications).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("user")
      ).build()
    )).selections(__user).build()
  )
}
