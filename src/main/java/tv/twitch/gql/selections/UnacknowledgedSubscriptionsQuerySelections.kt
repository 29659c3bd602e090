/*
 * Describes a query for one user's unacknowledged subscription events. The user is looked up
 * through the currentUserId variable, and the event list is filtered by a platform variable. Each
 * event returns its channel's id, displayName and login, an optional endDate, and non-null
 * externalProductID, status and subscriptionID. Child lists come before parents because the
 * object's properties initialize in declaration order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.UnacknowledgedSubscriptionEvent
import tv.twitch.gql.type.UnacknowledgedSubscriptionEventState
import tv.twitch.gql.type.User

public object UnacknowledgedSubscriptionsQuerySelections {
  private val __channel: List<CompiledSelection> = listOf(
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
   * channel and endDate are the only nullable fields of an event; the other three carry notNull().
   */
  private val __unacknowledgedSubscriptionEvents: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "channel",
      type = User.type
    ).selections(__channel).build(),
    CompiledField.Builder(
      name = "endDate",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "externalProductID",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = UnacknowledgedSubscriptionEventState.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "subscriptionID",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * The list may be null but its elements are non-null, and the argument reads the variable
   * platform.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "unacknowledgedSubscriptionEvents",
      type = UnacknowledgedSubscriptionEvent.type.notNull().list()
    ).arguments(
      arguments = listOf(
        CompiledArgument.Builder(
          name = "platform",
          value = CompiledVariable("platform")
        ).build()
      )
    ).selections(__unacknowledgedSubscriptionEvents).build()
  )

  /**
   * The id argument is fed from currentUserId, a variable whose name differs from the argument
   * name.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(
      arguments = listOf(
        CompiledArgument.Builder(
          name = "id",
          value = CompiledVariable("currentUserId")
        ).build()
      )
    ).selections(__user).build()
  )
}
