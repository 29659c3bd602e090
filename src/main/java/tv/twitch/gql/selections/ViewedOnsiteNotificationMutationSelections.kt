/*
 * Describes the response of the viewedNotifications mutation as Apollo compiled selections. It is
 * a single chain from the payload to user, notifications, summary and lastSeenAt, and every level
 * is nullable. The root field takes no arguments, so no variables are bound to it.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection

import tv.twitch.gql.type.OnsiteNotificationConnection
import tv.twitch.gql.type.OnsiteNotificationsSummary
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.User
import tv.twitch.gql.type.ViewedNotificationsPayload

public object ViewedOnsiteNotificationMutationSelections {
  /**
   * lastSeenAt is the only leaf requested, and each parent list below exists only to reach it.
   */
  private val __summary: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "lastSeenAt",
      type = Time.type
    ).build()
  )

  private val __notifications: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "summary",
      type = OnsiteNotificationsSummary.type
    ).selections(__summary).build()
  )

  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "notifications",
      type = OnsiteNotificationConnection.type
    ).selections(__notifications).build()
  )

  private val __viewedNotifications: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).selections(__user).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "viewedNotifications",
      type = ViewedNotificationsPayload.type
    ).selections(__viewedNotifications).build()
  )
}
